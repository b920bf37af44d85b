/*
 * Wires the about screen's views to the fields of AboutUsActivity by resource id and routes two
 * kinds of click into one handler. bind looks up each required view in the source, casts it into
 * the matching target field and attaches click listeners. unbind clears the same five fields so
 * the activity drops its view references.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

public class AboutUsActivity$$ViewBinder<T extends cn.brivenix.activity.AboutUsActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_version_name, "field 'tvVersionName'");
		target.tvVersionName = finder.castView(view, R.id.tv_version_name, "field 'tvVersionName'");
		view = finder.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onViewClicked'");
		target.tvUserAgreement = finder.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'");
		// The debouncing listener drops clicks that arrive in quick succession. Both clickable
		// views call the same onViewClicked, which tells them apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View view
			) {
				target.onViewClicked(view);
			}
		});
		view = finder.findRequiredView(source, R.id._title_left, "field 'TitleLeft' and method 'onViewClicked'");
		target.TitleLeft = finder.castView(view, R.id._title_left, "field 'TitleLeft'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View view
			) {
				target.onViewClicked(view);
			}
		});
		view = finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'");
		target.TitleEt = finder.castView(view, R.id._title_et, "field 'TitleEt'");
		view = finder.findRequiredView(source, R.id.tv_copyright, "field 'tvCopyright'");
		target.tvCopyright = finder.castView(view, R.id.tv_copyright, "field 'tvCopyright'");
	}
	@Override
	public void unbind(final T target) {
		target.tvVersionName = null;
		target.tvUserAgreement = null;
		target.TitleLeft = null;
		target.TitleEt = null;
		target.tvCopyright = null;
	}
}
