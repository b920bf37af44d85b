package cn.brivenix.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a debounced click on the title back icon to onViewClicked. Rapid repeat taps are filtered
 * by the base class.
 */
class LoanNextActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  final LoanNextActivity$$ViewBinder binder;
  final LoanNextActivity target;

  LoanNextActivity$$ViewBinder$2(LoanNextActivity$$ViewBinder binder, LoanNextActivity activity) {
    super();
    this.binder = binder;
    target = activity;
  }

  @Override
  public void doClick(View p0) {
    target.onViewClicked(p0);
  }
}
