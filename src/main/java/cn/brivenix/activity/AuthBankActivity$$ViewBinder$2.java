/*
 * Listener that the binder puts on _title_left. doClick passes the view to target.onViewClicked,
 * whose _title_left case sets result 0 and closes the screen.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AuthBankActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  final AuthBankActivity$$ViewBinder binder;

  final AuthBankActivity target;

  AuthBankActivity$$ViewBinder$2(AuthBankActivity$$ViewBinder viewbinder, AuthBankActivity authbankactivity) {
    super();
    binder = viewbinder;
    target = authbankactivity;
  }

  @Override
  public void doClick(View view) {
        target.onViewClicked(view);
  }

}
