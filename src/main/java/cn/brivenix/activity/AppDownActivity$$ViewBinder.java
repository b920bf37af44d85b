/*
 * Binds the web view, title text and back arrow of AppDownActivity by id, and sends debounced
 * back-arrow clicks to the activity's onViewClicked. unbind sets the three fields back to null. A
 * view missing from the layout makes bind fail with a message that names the field.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

public class AppDownActivity$$ViewBinder<T extends cn.brivenix.activity.AppDownActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
		target.webview = finder.castView(view, R.id.webview, "field 'webview'");
		view = finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'");
		target.TitleEt = finder.castView(view, R.id._title_et, "field 'TitleEt'");
		view = finder.findRequiredView(source, R.id._title_left, "field 'backRl' and method 'onViewClicked'");
		target.backRl = finder.castView(view, R.id._title_left, "field 'backRl'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View view
			) {
				target.onViewClicked();
			}
		});
	}
	@Override
	public void unbind(final T target) {
		target.webview = null;
		target.TitleEt = null;
		target.backRl = null;
	}
}
