package cn.brivenix.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click binding: passes the debounced click on to onViewClicked for left_slidingbtn. The debounce
 * drops rapid repeated taps.
 */
class MainActivity$$ViewBinder$4 extends DebouncingOnClickListener {
  final MainActivity$$ViewBinder this$0;
  final MainActivity val$target;

  MainActivity$$ViewBinder$4(final MainActivity$$ViewBinder this$0, final MainActivity val$target) {
    super();
    this.this$0 = this$0;
    this.val$target = val$target;
  }

  @Override
  public void doClick(final View view) {
    this.val$target.onViewClicked(view);
  }
}
