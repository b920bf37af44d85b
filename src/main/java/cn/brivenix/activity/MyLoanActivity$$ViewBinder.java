/*
 * Binds MyLoanActivity's views: for each bound field it looks up the view by id in the source,
 * casts it and stores it in the target's field. Four of those views also get click handlers, and
 * each handler forwards to the target's onViewClicked. bind must run before the activity reads any
 * of the ten fields. unbind nulls the same ten fields so the target stops holding references to
 * the views.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

public class MyLoanActivity$$ViewBinder<T extends MyLoanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks this id. The quoted text names the
    // field and method that needed the view, so that failure message points at what is missing.
    view = finder.findRequiredView(source, R.id._title_left, "field 'TitleLeft' and method 'onViewClicked'");
    target.TitleLeft = finder.castView(view, R.id._title_left, "field 'TitleLeft'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still being handled, so a fast double tap cannot call onViewClicked twice back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contacts_one, "field 'contactsOne'");
    target.contactsOne = finder.castView(view, R.id.contacts_one, "field 'contactsOne'");
    view = finder.findRequiredView(source, R.id.relationship_one, "field 'relationshipOne' and method 'onViewClicked'");
    target.relationshipOne = finder.castView(view, R.id.relationship_one, "field 'relationshipOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.phone_one, "field 'phoneOne'");
    target.phoneOne = finder.castView(view, R.id.phone_one, "field 'phoneOne'");
    view = finder.findRequiredView(source, R.id.contacts_two, "field 'contactsTwo'");
    target.contactsTwo = finder.castView(view, R.id.contacts_two, "field 'contactsTwo'");
    view = finder.findRequiredView(source, R.id.relationship_two, "field 'relationshipTwo' and method 'onViewClicked'");
    target.relationshipTwo = finder.castView(view, R.id.relationship_two, "field 'relationshipTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_two, "field 'phoneTwo'");
    target.phoneTwo = finder.castView(view, R.id.phone_two, "field 'phoneTwo'");
    view = finder.findRequiredView(source, R.id.loan_next, "field 'loanNext' and method 'onViewClicked'");
    target.loanNext = finder.castView(view, R.id.loan_next, "field 'loanNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'");
    target.TitleEt = finder.castView(view, R.id._title_et, "field 'TitleEt'");
  }

  /**
   * Nulls every field set in bind, in the same order, so the activity keeps no stale views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.TitleLeft = null;
    target.contactsOne = null;
    target.relationshipOne = null;
    target.textView2 = null;
    target.phoneOne = null;
    target.contactsTwo = null;
    target.relationshipTwo = null;
    target.phoneTwo = null;
    target.loanNext = null;
    target.TitleEt = null;
  }
}
