/*
 * Binds ModifyPasswordActivity's six @Bind fields when ButterKnife.bind(this) runs in its
 * onCreate. Each id is looked up with findRequiredView and cast with castView to the field's type.
 * Only rl_modify and _title_left get listeners, and both route to
 * onViewClicked. A missing id makes bind throw, with the quoted text naming the field.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_old_password, "field 'etOldPassword'");
    target.etOldPassword = finder.castView(view, R.id.et_old_password, "field 'etOldPassword'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.et_new_password, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.et_repeat_password, "field 'etRepeatPassword'");
    target.etRepeatPassword = finder.castView(view, R.id.et_repeat_password, "field 'etRepeatPassword'");
    view = finder.findRequiredView(source, R.id.rl_modify, "field 'rlModify' and method 'onViewClicked'");
    target.rlModify = finder.castView(view, R.id.rl_modify, "field 'rlModify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      /*
       * Click listener that ModifyPasswordActivity$$ViewBinder sets on the submit row (rl_modify); after
       * its debouncing base accepts a tap, doClick passes the view to onViewClicked, which checks
       * isClickAllowed.
       */
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id._title_left, "field 'TitleLeft' and method 'onViewClicked'");
    target.TitleLeft = finder.castView(view, R.id._title_left, "field 'TitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      /*
       * Click listener on the title bar's back icon (_title_left); doClick forwards the view to
       * onViewClicked, whose _title_left case finishes ModifyPasswordActivity, and repeat taps are
       * filtered by DebouncingOnClickListener.
       */
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // TitleEt gets no listener; onCreate sets its text to the screen title right after binding.
    view = finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'");
    target.TitleEt = finder.castView(view, R.id._title_et, "field 'TitleEt'");
  }

  /**
   * Nulls the six fields that bind assigned and leaves the listeners already set on the views in
   * place.
   */
  @Override
  public void unbind(T target) {
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etRepeatPassword = null;
    target.rlModify = null;
    target.TitleLeft = null;
    target.TitleEt = null;
  }
}
