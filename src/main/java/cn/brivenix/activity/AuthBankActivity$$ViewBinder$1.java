/*
 * Listener that the binder puts on rl_commit. After DebouncingOnClickListener filters out rapid
 * repeat clicks, doClick forwards the view to target.onViewClicked, where it takes the submit
 * branch.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AuthBankActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final AuthBankActivity$$ViewBinder binder;

  final AuthBankActivity target;

  AuthBankActivity$$ViewBinder$1(AuthBankActivity$$ViewBinder viewbinder, AuthBankActivity authbankactivity) {
    super();
    binder = viewbinder;
    target = authbankactivity;
  }

  @Override
  public void doClick(View view) {
        target.onViewClicked(view);
  }

}
