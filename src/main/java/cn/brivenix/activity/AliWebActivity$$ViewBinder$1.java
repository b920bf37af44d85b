package cn.brivenix.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AliWebActivity$$ViewBinder$1 extends DebouncingOnClickListener {
	final AliWebActivity$$ViewBinder binder;
	final AliWebActivity activity;
	AliWebActivity$$ViewBinder$1(
		final AliWebActivity$$ViewBinder binder, 
		final AliWebActivity activity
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
