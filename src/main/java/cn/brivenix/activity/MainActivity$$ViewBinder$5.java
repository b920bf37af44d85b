package cn.brivenix.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click binding: passes the debounced click on to onViewClicked for loan_order_rl. The debounce
 * drops rapid repeated taps.
 */
class MainActivity$$ViewBinder$5 extends DebouncingOnClickListener {
  final MainActivity$$ViewBinder this$0;
  final MainActivity val$target;

  MainActivity$$ViewBinder$5(final MainActivity$$ViewBinder this$0, final MainActivity val$target) {
    super();
    this.this$0 = this$0;
    this.val$target = val$target;
  }

  @Override
  public void doClick(final View view) {
    this.val$target.onViewClicked(view);
  }
}
