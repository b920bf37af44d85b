/*
 * Binds RepaySuccessActivity's five @Bind fields to views in its layout and sends clicks on the OK
 * row to onViewClicked through a DebouncingOnClickListener. Every lookup uses findRequiredView, so
 * a missing id makes binding fail with the quoted field description, and castView assigns each
 * view to a field of its declared type.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

public class RepaySuccessActivity$$ViewBinder<T extends RepaySuccessActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_ok, "field 'rlOk' and method 'onViewClicked'");
    target.rlOk = finder.castView(view, R.id.rl_ok, "field 'rlOk'");
    // Only the OK row gets a listener, and the view it passes in lets onViewClicked match
    // R.id.rl_ok.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payment_money, "field 'paymentMoney'");
    target.paymentMoney = finder.castView(view, R.id.payment_money, "field 'paymentMoney'");
    view = finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'");
    target.TitleEt = finder.castView(view, R.id._title_et, "field 'TitleEt'");
    view = finder.findRequiredView(source, R.id.detial, "field 'detial'");
    target.detial = finder.castView(view, R.id.detial, "field 'detial'");
    view = finder.findRequiredView(source, R.id.detial_txt, "field 'detialTxt'");
    target.detialTxt = finder.castView(view, R.id.detial_txt, "field 'detialTxt'");
  }

  /**
   * Clears every view reference set in bind so they are not held after the activity unbinds.
   */
  @Override
  public void unbind(T target) {
    target.rlOk = null;
    target.paymentMoney = null;
    target.TitleEt = null;
    target.detial = null;
    target.detialTxt = null;
  }
}
