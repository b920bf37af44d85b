/*
 * Click listener that the binder attaches to the _title_left view. DebouncingOnClickListener drops
 * rapid repeat clicks and passes the rest to doClick, which hands the view to
 * target.onViewClicked.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AuthAlipayActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final AuthAlipayActivity$$ViewBinder binder;

  final AuthAlipayActivity target;

  AuthAlipayActivity$$ViewBinder$1(AuthAlipayActivity$$ViewBinder viewbinder, AuthAlipayActivity authalipayactivity) {
    super();
    binder = viewbinder;
    target = authalipayactivity;
  }

  @Override
  public void doClick(View view) {
        target.onViewClicked(view);
  }

}
