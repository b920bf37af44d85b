/*
 * Fills AuthBankActivity's six view fields for ButterKnife.bind and attaches its two click
 * listeners. Each id goes through findRequiredView, which fails with the quoted description if the
 * layout lacks that view, and then through castView into the field's type. rl_commit and
 * _title_left are both stored as fields and also given listeners, so their description strings
 * name both the field and onViewClicked.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

public class AuthBankActivity$$ViewBinder<T extends AuthBankActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_card_number, "field 'etCardNumber'");
    target.etCardNumber = finder.castView(view, R.id.et_card_number, "field 'etCardNumber'");
    view = finder.findRequiredView(source, R.id.rl_commit, "field 'rlCommit' and method 'onViewClicked'");
    target.rlCommit = finder.castView(view, R.id.rl_commit, "field 'rlCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      /*
       * Listener that the binder puts on rl_commit. After DebouncingOnClickListener filters out rapid
       * repeat clicks, doClick forwards the view to target.onViewClicked, where it takes the submit
       * branch.
       */
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tel, "field 'tel'");
    target.tel = finder.castView(view, R.id.tel, "field 'tel'");
    view = finder.findRequiredView(source, R.id._title_left, "field 'TitleLeft' and method 'onViewClicked'");
    target.TitleLeft = finder.castView(view, R.id._title_left, "field 'TitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      /*
       * Listener that the binder puts on _title_left. doClick passes the view to target.onViewClicked,
       * whose _title_left case sets result 0 and closes the screen.
       */
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'");
    target.TitleEt = finder.castView(view, R.id._title_et, "field 'TitleEt'");
  }

  /**
   * unbind nulls all six fields but leaves the listeners set on their views.
   */
  @Override public void unbind(T target) {
    target.etCardNumber = null;
    target.rlCommit = null;
    target.name = null;
    target.tel = null;
    target.TitleLeft = null;
    target.TitleEt = null;
  }
}
