/*
 * Connects the views of the loan detail screen to a BMdetailActivity's fields and wires its
 * clickable views. bind looks up each view by id in source through the Finder, casts it to the
 * field's declared type and stores it on the target. Four of them (the back arrow, whatSign,
 * immediate repayment and renew) also get a debounced listener that forwards to
 * target.onViewClicked, which tells them apart by view id. unbind clears the same fields, so it
 * belongs after bind, once the views are no longer needed.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

public class BMdetailActivity$$ViewBinder<T extends BMdetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, so every id bound here must exist
    // in the layout the activity inflates; the quoted text only labels that error message.
    view = finder.findRequiredView(source, R.id._title_left, "field 'TitleLeft' and method 'onViewClicked'");
    target.TitleLeft = finder.castView(view, R.id._title_left, "field 'TitleLeft'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap cannot
    // open the same screen twice; each wired view passes itself as v so onViewClicked can branch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // The views from here through epaymentOrRenew are bound for display only, except the ones
    // given a listener below.
    view = finder.findRequiredView(source, R.id.tv_money_sum, "field 'tvMoneySum'");
    target.tvMoneySum = finder.castView(view, R.id.tv_money_sum, "field 'tvMoneySum'");
    view = finder.findRequiredView(source, R.id.borrow_info_Rl, "field 'borrowInfoRl'");
    target.borrowInfoRl = finder.castView(view, R.id.borrow_info_Rl, "field 'borrowInfoRl'");
    view = finder.findRequiredView(source, R.id.tv_fixed_period, "field 'tvFixedPeriod'");
    target.tvFixedPeriod = finder.castView(view, R.id.tv_fixed_period, "field 'tvFixedPeriod'");
    view = finder.findRequiredView(source, R.id.tv_service_charge, "field 'tvServiceCharge'");
    target.tvServiceCharge = finder.castView(view, R.id.tv_service_charge, "field 'tvServiceCharge'");
    view = finder.findRequiredView(source, R.id.tv_borrowing_state, "field 'tvBorrowingState'");
    target.tvBorrowingState = finder.castView(view, R.id.tv_borrowing_state, "field 'tvBorrowingState'");
    view = finder.findRequiredView(source, R.id.tv_application_time, "field 'tvApplicationTime'");
    target.tvApplicationTime = finder.castView(view, R.id.tv_application_time, "field 'tvApplicationTime'");
    view = finder.findRequiredView(source, R.id.tv_lending_time, "field 'tvLendingTime'");
    target.tvLendingTime = finder.castView(view, R.id.tv_lending_time, "field 'tvLendingTime'");
    view = finder.findRequiredView(source, R.id.borrow_info_ll, "field 'borrowInfoLl'");
    target.borrowInfoLl = finder.castView(view, R.id.borrow_info_ll, "field 'borrowInfoLl'");
    view = finder.findRequiredView(source, R.id.tv_late_fee, "field 'tvLateFee'");
    target.tvLateFee = finder.castView(view, R.id.tv_late_fee, "field 'tvLateFee'");
    // whatSign leads to the rate inquiry screen through onViewClicked.
    view = finder.findRequiredView(source, R.id.what_sign, "field 'whatSign' and method 'onViewClicked'");
    target.whatSign = finder.castView(view, R.id.what_sign, "field 'whatSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = finder.castView(view, R.id.line2, "field 'line2'");
    view = finder.findRequiredView(source, R.id.lv_late_fee, "field 'lvLateFee'");
    target.lvLateFee = finder.castView(view, R.id.lv_late_fee, "field 'lvLateFee'");
    view = finder.findRequiredView(source, R.id.no_lisi_data, "field 'noLisiData'");
    target.noLisiData = finder.castView(view, R.id.no_lisi_data, "field 'noLisiData'");
    // This view and tvRenew start screens that read loanDetail in the activity, so they only work
    // once the loan detail has loaded.
    view = finder.findRequiredView(source, R.id.tv_immediate_repayment, "field 'tvImmediateRepayment' and method 'onViewClicked'");
    target.tvImmediateRepayment = finder.castView(view, R.id.tv_immediate_repayment, "field 'tvImmediateRepayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_renew, "field 'tvRenew' and method 'onViewClicked'");
    target.tvRenew = finder.castView(view, R.id.tv_renew, "field 'tvRenew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // epaymentOrRenew is the row holding the repayment and renew actions; the activity makes it
    // visible only for the "paid out" and "overdue" statuses.
    view = finder.findRequiredView(source, R.id.epayment_or_renew, "field 'epaymentOrRenew'");
    target.epaymentOrRenew = finder.castView(view, R.id.epayment_or_renew, "field 'epaymentOrRenew'");
  }

  /**
   * Sets each bound field back to null so the activity keeps no references to its views; the click
   * listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.TitleLeft = null;
    target.tvMoneySum = null;
    target.borrowInfoRl = null;
    target.tvFixedPeriod = null;
    target.tvServiceCharge = null;
    target.tvBorrowingState = null;
    target.tvApplicationTime = null;
    target.tvLendingTime = null;
    target.borrowInfoLl = null;
    target.tvLateFee = null;
    target.whatSign = null;
    target.line2 = null;
    target.lvLateFee = null;
    target.noLisiData = null;
    target.tvImmediateRepayment = null;
    target.tvRenew = null;
    target.epaymentOrRenew = null;
  }
}
