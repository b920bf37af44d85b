/*
 * Click listener that ModifyPasswordActivity$$ViewBinder sets on the submit row (rl_modify); after
 * its debouncing base accepts a tap, doClick passes the view to onViewClicked, which checks
 * isClickAllowed.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyPasswordActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final ModifyPasswordActivity$$ViewBinder binder;

  final ModifyPasswordActivity activity;

  ModifyPasswordActivity$$ViewBinder$1(ModifyPasswordActivity$$ViewBinder binder,
      ModifyPasswordActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}
