/*
 * Same forwarding as the back-button listener, but attached to the commit_data view. The submit
 * click therefore also reaches target.onViewClicked, which tells the two views apart only by id.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AuthAlipayActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  final AuthAlipayActivity$$ViewBinder binder;

  final AuthAlipayActivity target;

  AuthAlipayActivity$$ViewBinder$2(AuthAlipayActivity$$ViewBinder viewbinder, AuthAlipayActivity authalipayactivity) {
    super();
    binder = viewbinder;
    target = authalipayactivity;
  }

  @Override
  public void doClick(View view) {
        target.onViewClicked(view);
  }

}
