/*
 * Fills LoginActivity's @Bind fields and wires its @OnClick handler when ButterKnife.bind(this)
 * runs in onCreate. For each id, findRequiredView looks the view up in source and castView casts
 * it to the field's type. The quoted text names the field and method in ButterKnife's error
 * message if the view is missing or has the wrong type. Each of the five clickable views gets its
 * own listener, and all of them route to onViewClicked. unbind clears
 * the same fourteen fields.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, so a layout that lacks any of these ids makes bind throw, and
    // onCreate then fails at ButterKnife.bind.
    view = finder.findRequiredView(source, R.id.user_account, "field 'userAccount'");
    target.userAccount = finder.castView(view, R.id.user_account, "field 'userAccount'");
    view = finder.findRequiredView(source, R.id.user_account_et, "field 'userAccountEt'");
    target.userAccountEt = finder.castView(view, R.id.user_account_et, "field 'userAccountEt'");
    view = finder.findRequiredView(source, R.id.user_account_ll, "field 'userAccountLl'");
    target.userAccountLl = finder.castView(view, R.id.user_account_ll, "field 'userAccountLl'");
    view = finder.findRequiredView(source, R.id.user_password, "field 'userPassword'");
    target.userPassword = finder.castView(view, R.id.user_password, "field 'userPassword'");
    view = finder.findRequiredView(source, R.id.user_password_et, "field 'userPasswordEt'");
    target.userPasswordEt = finder.castView(view, R.id.user_password_et, "field 'userPasswordEt'");
    view = finder.findRequiredView(source, R.id.user_password_ll, "field 'userPasswordLl'");
    target.userPasswordLl = finder.castView(view, R.id.user_password_ll, "field 'userPasswordLl'");
    view = finder.findRequiredView(source, R.id.user_login_tv, "field 'userLoginTv' and method 'onViewClicked'");
    target.userLoginTv = finder.castView(view, R.id.user_login_tv, "field 'userLoginTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      /*
       * Click listener that LoginActivity$$ViewBinder puts on the login button (user_login_tv); its
       * DebouncingOnClickListener base filters rapid repeat taps, then doClick hands the view to
       * onViewClicked.
       */
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.login_ll, "field 'loginLl'");
    target.loginLl = finder.castView(view, R.id.login_ll, "field 'loginLl'");
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = finder.castView(view, R.id.line1, "field 'line1'");
    view = finder.findRequiredView(source, R.id.register_tv, "field 'registerTv' and method 'onViewClicked'");
    target.registerTv = finder.castView(view, R.id.register_tv, "field 'registerTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      /*
       * Click listener on the register link (register_tv); after the debouncing base accepts a tap,
       * doClick forwards the view to onViewClicked, which starts RegisterActivity.
       */
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_password_tv, "field 'forgetPasswordTv' and method 'onViewClicked'");
    target.forgetPasswordTv = finder.castView(view, R.id.forget_password_tv, "field 'forgetPasswordTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      /*
       * Click listener on the forgot-password link (forget_password_tv); after the debouncing base
       * accepts a tap, doClick forwards to onViewClicked, which opens ForgetPasswordActivity.
       */
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_error, "field 'tvError'");
    target.tvError = finder.castView(view, R.id.tv_error, "field 'tvError'");
    view = finder.findRequiredView(source, R.id.iv_clear_phone, "field 'ivClearPhone' and method 'onViewClicked'");
    target.ivClearPhone = finder.castView(view, R.id.iv_clear_phone, "field 'ivClearPhone'");
    // The two clear icons are bound last, and both of their listeners route to the same
    // onViewClicked switch as the buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      /*
       * Click listener on the phone clear icon (iv_clear_phone); a debounced tap reaches onViewClicked,
       * which empties userAccountEt and leaves the password field as it is.
       */
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_password, "field 'ivClearPassword' and method 'onViewClicked'");
    target.ivClearPassword = finder.castView(view, R.id.iv_clear_password, "field 'ivClearPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      /*
       * Click listener on the password clear icon (iv_clear_password); a debounced tap reaches
       * onViewClicked, which empties userPasswordEt and leaves the phone field as it is.
       */
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Nulls the fourteen fields that bind assigned; it does not touch the click listeners that bind
   * set on the views.
   */
  @Override
  public void unbind(T target) {
    target.userAccount = null;
    target.userAccountEt = null;
    target.userAccountLl = null;
    target.userPassword = null;
    target.userPasswordEt = null;
    target.userPasswordLl = null;
    target.userLoginTv = null;
    target.loginLl = null;
    target.line1 = null;
    target.registerTv = null;
    target.forgetPasswordTv = null;
    target.tvError = null;
    target.ivClearPhone = null;
    target.ivClearPassword = null;
  }
}
