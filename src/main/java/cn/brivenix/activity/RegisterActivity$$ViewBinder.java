/*
 * Connects RegisterActivity's view fields to the views in its layout and sends clicks on eight of
 * those views to the activity's single onViewClicked handler. bind looks up each view by resource
 * id in the source given by ButterKnife's Finder, casts it to the field's declared type and stores
 * it on the target. unbind later sets all those fields back to null. bind must run after the
 * layout is set, because every lookup is required.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Typed by T so the binder also accepts subclasses of RegisterActivity. The fields it writes have
 * no access modifier in the activity, so the binder has to sit in the same package to assign them.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches. When the activity calls ButterKnife.bind(this), that
   * object is the activity itself. The local view is reused for each lookup, so a listener can be
   * attached to the view just found before the next lookup replaces it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines follows one pattern. findRequiredView fails with the quoted description
    // if the id is absent from the layout, and castView fails if the view is not of the field's
    // type. A layout change that removes or retypes a view therefore breaks here at startup, not
    // later through a null field.
    view = finder.findRequiredView(source, cn.brivenix.R.id.user_account, "field 'userAccount'");
    target.userAccount = finder.castView(view, cn.brivenix.R.id.user_account, "field 'userAccount'");
    view = finder.findRequiredView(source, cn.brivenix.R.id.user_account_et, "field 'userAccountEt'");
    target.userAccountEt = finder.castView(view, cn.brivenix.R.id.user_account_et, "field 'userAccountEt'");
    view = finder.findRequiredView(source, cn.brivenix.R.id.user_account_ll, "field 'userAccountLl'");
    target.userAccountLl = finder.castView(view, cn.brivenix.R.id.user_account_ll, "field 'userAccountLl'");
    view = finder.findRequiredView(source, cn.brivenix.R.id.security_code_ll, "field 'securityCodeLl'");
    target.securityCodeLl = finder.castView(view, cn.brivenix.R.id.security_code_ll, "field 'securityCodeLl'");
    view = finder.findRequiredView(source, cn.brivenix.R.id.user_password, "field 'userPassword'");
    target.userPassword = finder.castView(view, cn.brivenix.R.id.user_password, "field 'userPassword'");
    view = finder.findRequiredView(source, cn.brivenix.R.id.repeat_password, "field 'repeatPassword'");
    target.repeatPassword = finder.castView(view, cn.brivenix.R.id.repeat_password, "field 'repeatPassword'");
    view = finder.findRequiredView(source, cn.brivenix.R.id.repeat_password_ll, "field 'repeatPasswordLl'");
    target.repeatPasswordLl = finder.castView(view, cn.brivenix.R.id.repeat_password_ll, "field 'repeatPasswordLl'");
    view = finder.findRequiredView(source, cn.brivenix.R.id.protocol, "field 'protocol'");
    target.protocol = finder.castView(view, cn.brivenix.R.id.protocol, "field 'protocol'");
    // The description also names the method because this view gets a click listener. The same
    // pattern repeats for register, securityCode, TitleLeft and the four clear icons, eight
    // clickable views in all, matching the ids listed on onViewClicked.
    view = finder.findRequiredView(source, cn.brivenix.R.id.protocol_tv, "field 'protocolTv' and method 'onViewClicked'");
    target.protocolTv = finder.castView(view, cn.brivenix.R.id.protocol_tv, "field 'protocolTv'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, then
    // forwards to onViewClicked, which tells the views apart by id. A new clickable view needs
    // both a listener here and a case in that switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, cn.brivenix.R.id.protocol_l1, "field 'protocolL1'");
    target.protocolL1 = finder.castView(view, cn.brivenix.R.id.protocol_l1, "field 'protocolL1'");
    view = finder.findRequiredView(source, cn.brivenix.R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = finder.castView(view, cn.brivenix.R.id.register, "field 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, cn.brivenix.R.id.register_ll, "field 'registerLl'");
    target.registerLl = finder.castView(view, cn.brivenix.R.id.register_ll, "field 'registerLl'");
    view = finder.findRequiredView(source, cn.brivenix.R.id.security_code_im, "field 'securityCodeIm'");
    target.securityCodeIm = finder.castView(view, cn.brivenix.R.id.security_code_im, "field 'securityCodeIm'");
    view = finder.findRequiredView(source, cn.brivenix.R.id.security_code_et, "field 'securityCodeEt'");
    target.securityCodeEt = finder.castView(view, cn.brivenix.R.id.security_code_et, "field 'securityCodeEt'");
    view = finder.findRequiredView(source, cn.brivenix.R.id.security_code, "field 'securityCode' and method 'onViewClicked'");
    target.securityCode = finder.castView(view, cn.brivenix.R.id.security_code, "field 'securityCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, cn.brivenix.R.id.user_password_et, "field 'userPasswordEt'");
    target.userPasswordEt = finder.castView(view, cn.brivenix.R.id.user_password_et, "field 'userPasswordEt'");
    view = finder.findRequiredView(source, cn.brivenix.R.id.repeat_password_et, "field 'repeatPasswordEt'");
    target.repeatPasswordEt = finder.castView(view, cn.brivenix.R.id.repeat_password_et, "field 'repeatPasswordEt'");
    // The id is _title_left while the field is TitleLeft. The description strings use the field
    // name, so an error message names the Java field rather than the layout id.
    view = finder.findRequiredView(source, cn.brivenix.R.id._title_left, "field 'TitleLeft' and method 'onViewClicked'");
    target.TitleLeft = finder.castView(view, cn.brivenix.R.id._title_left, "field 'TitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, cn.brivenix.R.id._title_et, "field 'TitleEt'");
    target.TitleEt = finder.castView(view, cn.brivenix.R.id._title_et, "field 'TitleEt'");
    // Separator views are bound like any other, so they too must exist in the layout or binding
    // fails.
    view = finder.findRequiredView(source, cn.brivenix.R.id.line2, "field 'line2'");
    target.line2 = finder.castView(view, cn.brivenix.R.id.line2, "field 'line2'");
    view = finder.findRequiredView(source, cn.brivenix.R.id.user_password_ll, "field 'userPasswordLl'");
    target.userPasswordLl = finder.castView(view, cn.brivenix.R.id.user_password_ll, "field 'userPasswordLl'");
    view = finder.findRequiredView(source, cn.brivenix.R.id.line4, "field 'line4'");
    target.line4 = finder.castView(view, cn.brivenix.R.id.line4, "field 'line4'");
    view = finder.findRequiredView(source, cn.brivenix.R.id.line5, "field 'line5'");
    target.line5 = finder.castView(view, cn.brivenix.R.id.line5, "field 'line5'");
    // tvError is later passed by the activity to bindClearableInput and validateInput as the label
    // for input errors.
    view = finder.findRequiredView(source, cn.brivenix.R.id.tv_error, "field 'tvError'");
    target.tvError = finder.castView(view, cn.brivenix.R.id.tv_error, "field 'tvError'");
    view = finder.findRequiredView(source, cn.brivenix.R.id.iv_clear_phone, "field 'ivClearPhone' and method 'onViewClicked'");
    target.ivClearPhone = finder.castView(view, cn.brivenix.R.id.iv_clear_phone, "field 'ivClearPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, cn.brivenix.R.id.iv_clear_code, "field 'ivClearCode' and method 'onViewClicked'");
    target.ivClearCode = finder.castView(view, cn.brivenix.R.id.iv_clear_code, "field 'ivClearCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, cn.brivenix.R.id.iv_clear_pwd, "field 'ivClearPwd' and method 'onViewClicked'");
    target.ivClearPwd = finder.castView(view, cn.brivenix.R.id.iv_clear_pwd, "field 'ivClearPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, cn.brivenix.R.id.iv_clear_repeatpwd, "field 'ivClearRepeatpwd' and method 'onViewClicked'");
    target.ivClearRepeatpwd = finder.castView(view, cn.brivenix.R.id.iv_clear_repeatpwd, "field 'ivClearRepeatpwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Clears each of the 28 fields that bind assigned, in the same order, so the activity no longer
   * holds its views. After this call, any use of these fields in the activity throws
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.userAccount = null;
    target.userAccountEt = null;
    target.userAccountLl = null;
    target.securityCodeLl = null;
    target.userPassword = null;
    target.repeatPassword = null;
    target.repeatPasswordLl = null;
    target.protocol = null;
    target.protocolTv = null;
    target.protocolL1 = null;
    target.register = null;
    target.registerLl = null;
    target.securityCodeIm = null;
    target.securityCodeEt = null;
    target.securityCode = null;
    target.userPasswordEt = null;
    target.repeatPasswordEt = null;
    target.TitleLeft = null;
    target.TitleEt = null;
    target.line2 = null;
    target.userPasswordLl = null;
    target.line4 = null;
    target.line5 = null;
    target.tvError = null;
    target.ivClearPhone = null;
    target.ivClearCode = null;
    target.ivClearPwd = null;
    target.ivClearRepeatpwd = null;
  }
}
