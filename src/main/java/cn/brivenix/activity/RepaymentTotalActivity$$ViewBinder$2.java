package cn.brivenix.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife attaches this listener to _title_left and it forwards to onViewClicked. Being
 * debouncing, it drops further clicks until its posted re-enable has run.
 */
class RepaymentTotalActivity$$ViewBinder$2 extends DebouncingOnClickListener {
    final RepaymentTotalActivity$$ViewBinder binder;
    final RepaymentTotalActivity target;

    RepaymentTotalActivity$$ViewBinder$2(RepaymentTotalActivity$$ViewBinder binder, RepaymentTotalActivity repaymentTotalActivity) {
        this.binder = binder;
        this.target = repaymentTotalActivity;
    }

    @Override
    public void doClick(View p0) {
        this.target.onViewClicked(p0);
    }
}
