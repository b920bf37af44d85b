package cn.brivenix.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutUsActivity$$ViewBinder$1 extends DebouncingOnClickListener {
	final AboutUsActivity$$ViewBinder binder;
	final AboutUsActivity activity;
	AboutUsActivity$$ViewBinder$1(
		final AboutUsActivity$$ViewBinder binder, 
		final AboutUsActivity activity
	) {
		this.binder = binder;
		this.activity = activity;
	}
	
	@Override public void doClick(
		View view
	) {
		activity.onViewClicked(view);
	}
}
