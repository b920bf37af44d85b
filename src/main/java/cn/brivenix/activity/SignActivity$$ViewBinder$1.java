package cn.brivenix.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Listener for back_btn. It forwards to onViewClicked and ignores repeat clicks until re-enabled.
 */
class SignActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    final SignActivity$$ViewBinder binder;
    final SignActivity target;

    SignActivity$$ViewBinder$1(SignActivity$$ViewBinder binder, SignActivity signActivity) {
        this.binder = binder;
        this.target = signActivity;
    }

    @Override
    public void doClick(View p0) {
        this.target.onViewClicked(p0);
    }
}
