/*
 * Attaches the web view, back arrow and title text of AliWebActivity by id, and routes back-arrow
 * clicks through a debouncing listener to its no-argument onViewClicked. unbind sets those three
 * fields to null. A required view missing from the layout stops bind with an error that names the
 * field.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

public class AliWebActivity$$ViewBinder<T extends cn.brivenix.activity.AliWebActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
		target.webview = finder.castView(view, R.id.webview, "field 'webview'");
		view = finder.findRequiredView(source, R.id._title_left, "field 'TitleLeft' and method 'onViewClicked'");
		target.TitleLeft = finder.castView(view, R.id._title_left, "field 'TitleLeft'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View view
			) {
				target.onViewClicked();
			}
		});
		view = finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'");
		target.TitleEt = finder.castView(view, R.id._title_et, "field 'TitleEt'");
	}
	@Override
	public void unbind(final T target) {
		target.webview = null;
		target.TitleLeft = null;
		target.TitleEt = null;
	}
}
