/*
 * Wires the forget-password screen's views into the activity's fields and routes their clicks to
 * it through ButterKnife. bind looks up each view by resource id in source, casts it to the
 * field's type and stores it on the target. For the send-code label, the submit area, the back
 * icon and the four clear icons, it also installs a debouncing click listener that forwards to
 * onViewClicked. unbind nulls every field that bind assigned.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

/**
 * T can be ForgetPasswordActivity or any subclass of it. The binder assigns T's package-visible
 * fields directly, so those fields must not become private.
 */
public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each setOnClickListener call acts on whatever view was
    // found last, so each listener block must stay directly after its own findRequiredView.
    View view;
    // findRequiredView fails with an exception that quotes the description string if the id is
    // missing from the inflated layout. Every id here must therefore exist in
    // activity_forget_password, and the description text only serves that message.
    view = finder.findRequiredView(source, R.id.user_account_et, "field 'userAccountEt'");
    target.userAccountEt = finder.castView(view, R.id.user_account_et, "field 'userAccountEt'");
    view = finder.findRequiredView(source, R.id.et_security_code, "field 'etSecurityCode'");
    target.etSecurityCode = finder.castView(view, R.id.et_security_code, "field 'etSecurityCode'");
    view = finder.findRequiredView(source, R.id.security_code, "field 'securityCode' and method 'onViewClicked'");
    target.securityCode = finder.castView(view, R.id.security_code, "field 'securityCode'");
    // Seven ids get listeners, matching the seven ids in the activity's @OnClick list. All of them
    // call the same onViewClicked, which branches on view.getId(), so a new clickable view needs
    // both a listener here and a case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.et_new_password, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.et_repeat_password, "field 'etRepeatPassword'");
    target.etRepeatPassword = finder.castView(view, R.id.et_repeat_password, "field 'etRepeatPassword'");
    view = finder.findRequiredView(source, R.id.rl_modify, "field 'rlModify' and method 'onViewClicked'");
    target.rlModify = finder.castView(view, R.id.rl_modify, "field 'rlModify'");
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
    view = finder.findRequiredView(source, R.id.tv_error, "field 'tvError'");
    target.tvError = finder.castView(view, R.id.tv_error, "field 'tvError'");
    view = finder.findRequiredView(source, R.id.iv_clear_phone, "field 'ivClearPhone' and method 'onViewClicked'");
    target.ivClearPhone = finder.castView(view, R.id.iv_clear_phone, "field 'ivClearPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_code, "field 'ivClearCode' and method 'onViewClicked'");
    target.ivClearCode = finder.castView(view, R.id.iv_clear_code, "field 'ivClearCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_pwd, "field 'ivClearPwd' and method 'onViewClicked'");
    target.ivClearPwd = finder.castView(view, R.id.iv_clear_pwd, "field 'ivClearPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_repeatpwd, "field 'ivClearRepeatpwd' and method 'onViewClicked'");
    target.ivClearRepeatpwd = finder.castView(view, R.id.iv_clear_repeatpwd, "field 'ivClearRepeatpwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Drops the thirteen view references so the activity no longer points at views after unbinding;
   * the order of the assignments does not matter.
   */
  @Override
  public void unbind(T target) {
    target.userAccountEt = null;
    target.etSecurityCode = null;
    target.securityCode = null;
    target.etNewPassword = null;
    target.etRepeatPassword = null;
    target.rlModify = null;
    target.TitleLeft = null;
    target.TitleEt = null;
    target.tvError = null;
    target.ivClearPhone = null;
    target.ivClearCode = null;
    target.ivClearPwd = null;
    target.ivClearRepeatpwd = null;
  }
}
