/*
 * Wires RepaymentActivity's view fields to the inflated layout and sends four of its views' clicks
 * to one handler. bind looks up each required view by id, casts it to the field's type and stores
 * it on the target. payAlipay, TitleLeft, payAlipayRl and sureRepayment also get a listener that
 * calls target.onViewClicked. unbind nulls every field that bind set. bind has to run after the
 * layout is set, which RepaymentActivity.onCreate does right after setContentView.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

public class RepaymentActivity$$ViewBinder<T extends RepaymentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: when an id is absent, the quoted description names the field, and any
   * bound method, in the failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fixed_cycle, "field 'fixedCycle'");
    target.fixedCycle = finder.castView(view, R.id.fixed_cycle, "field 'fixedCycle'");
    view = finder.findRequiredView(source, R.id.commission, "field 'commission'");
    target.commission = finder.castView(view, R.id.commission, "field 'commission'");
    view = finder.findRequiredView(source, R.id.payment_money, "field 'paymentMoney'");
    target.paymentMoney = finder.castView(view, R.id.payment_money, "field 'paymentMoney'");
    view = finder.findRequiredView(source, R.id.pay_total_money, "field 'payTotalMoney'");
    target.payTotalMoney = finder.castView(view, R.id.pay_total_money, "field 'payTotalMoney'");
    view = finder.findRequiredView(source, R.id.pay_Alipay, "field 'payAlipay' and method 'onViewClicked'");
    target.payAlipay = finder.castView(view, R.id.pay_Alipay, "field 'payAlipay'");
    // A debouncing listener ignores a repeat tap that arrives while an earlier click is still
    // being dispatched, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All four clickable views share onViewClicked, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id._title_left, "field 'TitleLeft' and method 'onViewClicked'");
    target.TitleLeft = finder.castView(view, R.id._title_left, "field 'TitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'");
    target.TitleEt = finder.castView(view, R.id._title_et, "field 'TitleEt'");
    view = finder.findRequiredView(source, R.id.pay_Alipay_rl, "field 'payAlipayRl' and method 'onViewClicked'");
    target.payAlipayRl = finder.castView(view, R.id.pay_Alipay_rl, "field 'payAlipayRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sure_repayment, "field 'sureRepayment' and method 'onViewClicked'");
    target.sureRepayment = finder.castView(view, R.id.sure_repayment, "field 'sureRepayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the nine fields bound above; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.fixedCycle = null;
    target.commission = null;
    target.paymentMoney = null;
    target.payTotalMoney = null;
    target.payAlipay = null;
    target.TitleLeft = null;
    target.TitleEt = null;
    target.payAlipayRl = null;
    target.sureRepayment = null;
  }
}
