/*
 * Click listener on the title bar's back icon (_title_left); doClick forwards the view to
 * onViewClicked, whose _title_left case finishes ModifyPasswordActivity, and repeat taps are
 * filtered by DebouncingOnClickListener.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyPasswordActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  final ModifyPasswordActivity$$ViewBinder binder;

  final ModifyPasswordActivity activity;

  ModifyPasswordActivity$$ViewBinder$2(ModifyPasswordActivity$$ViewBinder binder,
      ModifyPasswordActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}
