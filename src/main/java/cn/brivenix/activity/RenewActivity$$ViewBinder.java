/*
 * Connects RenewActivity's @Bind fields to views from its layout and routes four of those views to
 * onViewClicked. bind looks up each id with findRequiredView, which fails with the given
 * description if the view is absent, and castView assigns the view to a field of that type. The
 * title back icon, the pay option row, its checkbox and the confirm row each get a
 * DebouncingOnClickListener, which passes the clicked view on so onViewClicked can switch on its
 * id. unbind clears every field so the activity no longer holds the views.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

public class RenewActivity$$ViewBinder<T extends RenewActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.application_date, "field 'applicationDate'");
    target.applicationDate = finder.castView(view, R.id.application_date, "field 'applicationDate'");
    view = finder.findRequiredView(source, R.id.boorrow_date, "field 'boorrowDate'");
    target.boorrowDate = finder.castView(view, R.id.boorrow_date, "field 'boorrowDate'");
    view = finder.findRequiredView(source, R.id.borrow_money, "field 'borrowMoney'");
    target.borrowMoney = finder.castView(view, R.id.borrow_money, "field 'borrowMoney'");
    view = finder.findRequiredView(source, R.id.handlefee, "field 'handlefee'");
    target.handlefee = finder.castView(view, R.id.handlefee, "field 'handlefee'");
    view = finder.findRequiredView(source, R.id.payment_money, "field 'paymentMoney'");
    target.paymentMoney = finder.castView(view, R.id.payment_money, "field 'paymentMoney'");
    view = finder.findRequiredView(source, R.id.should_money, "field 'shouldMoney'");
    target.shouldMoney = finder.castView(view, R.id.should_money, "field 'shouldMoney'");
    // The description names both the field and the method, so a missing view is reported against
    // both.
    view = finder.findRequiredView(source, R.id.pay_Alipay, "field 'payAlipay' and method 'onViewClicked'");
    target.payAlipay = finder.castView(view, R.id.pay_Alipay, "field 'payAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._title_left, "field 'TitleLeft' and method 'onViewClicked'");
    target.TitleLeft = finder.castView(view, R.id._title_left, "field 'TitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'");
    target.TitleEt = finder.castView(view, R.id._title_et, "field 'TitleEt'");
    view = finder.findRequiredView(source, R.id.pay_Alipay_rl, "field 'payAlipayRl' and method 'onViewClicked'");
    target.payAlipayRl = finder.castView(view, R.id.pay_Alipay_rl, "field 'payAlipayRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sure_repayment, "field 'sureRepayment' and method 'onViewClicked'");
    target.sureRepayment = finder.castView(view, R.id.sure_repayment, "field 'sureRepayment'");
    // The debounced listener drops a click that arrives right after another, so a quick double tap
    // on the confirm row produces a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields assigned in bind, in the same set, so none keeps a view after
    // unbinding.
    target.applicationDate = null;
    target.boorrowDate = null;
    target.borrowMoney = null;
    target.handlefee = null;
    target.paymentMoney = null;
    target.shouldMoney = null;
    target.payAlipay = null;
    target.TitleLeft = null;
    target.TitleEt = null;
    target.payAlipayRl = null;
    target.sureRepayment = null;
  }
}
