/*
 * Connects a SystemNotifyActivity to its layout. bind looks up each required view by id, casts it
 * into the matching activity field, and gives the three clickable ids a debouncing listener that
 * calls onViewClicked. unbind clears the same five fields so the views can be released with the
 * activity. The fields it writes must stay non-private.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

public class SystemNotifyActivity$$ViewBinder<T extends SystemNotifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time when the id is absent, using the quoted text to name the
    // field and method.
    view = finder.findRequiredView(source, R.id.no_message, "field 'noMessage' and method 'onViewClicked'");
    target.noMessage = finder.castView(view, R.id.no_message, "field 'noMessage'");
    // The debouncing listener turns a burst of rapid clicks into one call of onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_message_rl, "field 'noMessageRl' and method 'onViewClicked'");
    target.noMessageRl = finder.castView(view, R.id.no_message_rl, "field 'noMessageRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.system_notify_recyclerview, "field 'systemNotifyRecyclerview'");
    target.systemNotifyRecyclerview = finder.castView(view, R.id.system_notify_recyclerview, "field 'systemNotifyRecyclerview'");
    view = finder.findRequiredView(source, R.id._title_left, "field 'TitleLeft' and method 'onViewClicked'");
    target.TitleLeft = finder.castView(view, R.id._title_left, "field 'TitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'");
    target.TitleEt = finder.castView(view, R.id._title_et, "field 'TitleEt'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; listeners set in bind stay on the views.
    target.noMessage = null;
    target.noMessageRl = null;
    target.systemNotifyRecyclerview = null;
    target.TitleLeft = null;
    target.TitleEt = null;
  }
}
