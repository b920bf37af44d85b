/*
 * Wires LoanNextActivity's fourteen view fields to the views in its layout and routes clicks on
 * three of them to the activity's onViewClicked. bind looks up each view by id from the given
 * source and stores it in the target, and unbind clears the same fields so the activity no longer
 * holds the views.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

/**
 * The type parameter lets the binder set package-visible fields directly on a LoanNextActivity or
 * any subclass of it.
 */
public class LoanNextActivity$$ViewBinder<T extends LoanNextActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each findRequiredView call replaces it, so a
    // listener attached right after a lookup lands on that view.
    View view;
    // A required lookup fails with an error naming the quoted field when the id is not in the
    // inflated layout, so the layout and the field list must match.
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.mannage_detial, "field 'mannageDetial'");
    target.mannageDetial = finder.castView(view, R.id.mannage_detial, "field 'mannageDetial'");
    view = finder.findRequiredView(source, R.id.loannext, "field 'loannext' and method 'onViewClicked'");
    target.loannext = finder.castView(view, R.id.loannext, "field 'loannext'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // posted, so a fast double tap reaches onViewClicked once; all three clickable views share
    // that one handler, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.interest_tv, "field 'interestTv'");
    target.interestTv = finder.castView(view, R.id.interest_tv, "field 'interestTv'");
    view = finder.findRequiredView(source, R.id.magfee_tv, "field 'magfeeTv'");
    target.magfeeTv = finder.castView(view, R.id.magfee_tv, "field 'magfeeTv'");
    view = finder.findRequiredView(source, R.id.loanamount, "field 'loanamount'");
    target.loanamount = finder.castView(view, R.id.loanamount, "field 'loanamount'");
    view = finder.findRequiredView(source, R.id.weight_ruler, "field 'weightRuler'");
    target.weightRuler = finder.castView(view, R.id.weight_ruler, "field 'weightRuler'");
    view = finder.findRequiredView(source, R.id.interest_txt, "field 'interestTxt'");
    target.interestTxt = finder.castView(view, R.id.interest_txt, "field 'interestTxt'");
    view = finder.findRequiredView(source, R.id.magfee_txt, "field 'magfeeTxt'");
    target.magfeeTxt = finder.castView(view, R.id.magfee_txt, "field 'magfeeTxt'");
    view = finder.findRequiredView(source, R.id.arrival_money, "field 'arrivalMoney'");
    target.arrivalMoney = finder.castView(view, R.id.arrival_money, "field 'arrivalMoney'");
    view = finder.findRequiredView(source, R.id.magfee_btn, "field 'magfeeBtn' and method 'onViewClicked'");
    target.magfeeBtn = finder.castView(view, R.id.magfee_btn, "field 'magfeeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_card, "field 'bankCard'");
    target.bankCard = finder.castView(view, R.id.bank_card, "field 'bankCard'");
  }

  @Override
  public void unbind(T target) {
    // Fields are nulled in the same order bind set them; the click listeners stay attached to the
    // views themselves.
    target.textView = null;
    target.mannageDetial = null;
    target.loannext = null;
    target.TitleLeft = null;
    target.TitleEt = null;
    target.interestTv = null;
    target.magfeeTv = null;
    target.loanamount = null;
    target.weightRuler = null;
    target.interestTxt = null;
    target.magfeeTxt = null;
    target.arrivalMoney = null;
    target.magfeeBtn = null;
    target.bankCard = null;
  }
}
