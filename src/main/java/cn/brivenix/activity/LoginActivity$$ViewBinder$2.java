/*
 * Click listener on the register link (register_tv); after the debouncing base accepts a tap,
 * doClick forwards the view to onViewClicked, which starts RegisterActivity.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;

  final LoginActivity activity;

  LoginActivity$$ViewBinder$2(LoginActivity$$ViewBinder binder,
      LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}
