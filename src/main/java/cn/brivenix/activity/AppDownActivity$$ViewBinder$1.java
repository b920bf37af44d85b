package cn.brivenix.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AppDownActivity$$ViewBinder$1 extends DebouncingOnClickListener {
	final AppDownActivity$$ViewBinder binder;
	final AppDownActivity activity;
	AppDownActivity$$ViewBinder$1(
		final AppDownActivity$$ViewBinder binder, 
		final AppDownActivity activity
	) {
		this.binder = binder;
		this.activity = activity;
	}
	
	@Override public void doClick(
		View view
	) {
		activity.onViewClicked();
	}
}
