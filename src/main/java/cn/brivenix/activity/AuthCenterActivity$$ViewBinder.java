/*
 * Binds AuthCenterActivity's annotated fields to the views of its layout and attaches its click
 * handler; ButterKnife.bind(this) runs it. Each view is looked up with findRequiredView, which
 * fails with the quoted field description when the id is missing. The view is then cast to the
 * field's type. The back button and the four step rows get a DebouncingOnClickListener that
 * forwards to onViewClicked. unbind clears every field.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

public class AuthCenterActivity$$ViewBinder<T extends cn.brivenix.activity.AuthCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Assigns the fields in a fixed order. The activity builds its stateIcons and stateTexts arrays
   * only after this returns, so those fields are never null there.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.tv_sum, "field 'tvSum'");
    view = finder.findRequiredView(source, R.id.tv_idcard_state, "field 'tvAuthIdcardState'");
    target.tvAuthIdcardState = finder.castView(view, R.id.tv_idcard_state, "field 'tvAuthIdcardState'");
    view = finder.findRequiredView(source, R.id.tv_bank_state, "field 'tvAuthBankState'");
    target.tvAuthBankState = finder.castView(view, R.id.tv_bank_state, "field 'tvAuthBankState'");
    view = finder.findRequiredView(source, R.id.tv_mobile_state, "field 'tvAuthMobileState'");
    target.tvAuthMobileState = finder.castView(view, R.id.tv_mobile_state, "field 'tvAuthMobileState'");
    view = finder.findRequiredView(source, R.id.tv_alipay_state, "field 'tvAuthAlipayState'");
    target.tvAuthAlipayState = finder.castView(view, R.id.tv_alipay_state, "field 'tvAuthAlipayState'");
    view = finder.findRequiredView(source, R.id.ll_authentication_id, "field 'llAuthenticationId' and method 'onViewClicked'");
    target.llAuthenticationId = finder.castView(view, R.id.ll_authentication_id, "field 'llAuthenticationId'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
    // finished dispatching, so a double tap does not open two screens or popups.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_authentication_bank, "field 'llAuthenticationBank' and method 'onViewClicked'");
    target.llAuthenticationBank = finder.castView(view, R.id.ll_authentication_bank, "field 'llAuthenticationBank'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_authentication_phone, "field 'llAuthenticationPhone' and method 'onViewClicked'");
    target.llAuthenticationPhone = finder.castView(view, R.id.ll_authentication_phone, "field 'llAuthenticationPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_authentication_alipay, "field 'llAuthenticationAlipay' and method 'onViewClicked'");
    target.llAuthenticationAlipay = finder.castView(view, R.id.ll_authentication_alipay, "field 'llAuthenticationAlipay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_id, "field 'ivId'");
    target.ivId = finder.castView(view, R.id.iv_id, "field 'ivId'");
    // The back button shares onViewClicked with the rows; the handler tells them apart by view id.
    view = finder.findRequiredView(source, R.id.authentication_back, "field 'authenticationBack' and method 'onViewClicked'");
    target.authenticationBack = finder.castView(view, R.id.authentication_back, "field 'authenticationBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_bank, "field 'ivBank'");
    target.ivBank = finder.castView(view, R.id.iv_bank, "field 'ivBank'");
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone'");
    target.ivPhone = finder.castView(view, R.id.iv_phone, "field 'ivPhone'");
    view = finder.findRequiredView(source, R.id.id_alipay, "field 'idAlipay'");
    target.idAlipay = finder.castView(view, R.id.id_alipay, "field 'idAlipay'");
  }

  /**
   * Clears only the view fields. The activity's stateIcons and stateTexts arrays still point at
   * the old views.
   */
  @Override public void unbind(T target) {
    target.tvSum = null;
    target.tvAuthIdcardState = null;
    target.tvAuthBankState = null;
    target.tvAuthMobileState = null;
    target.tvAuthAlipayState = null;
    target.llAuthenticationId = null;
    target.llAuthenticationBank = null;
    target.llAuthenticationPhone = null;
    target.llAuthenticationAlipay = null;
    target.ivId = null;
    target.authenticationBack = null;
    target.ivBank = null;
    target.ivPhone = null;
    target.idAlipay = null;
  }
}
