/*
 * Binds and releases the child views of a repayment-list row holder. bind finds each required view
 * in the source by resource id through the ButterKnife finder, casts it to the type of the
 * matching holder field, and stores it there. unbind sets the same twelve fields back to null. The
 * description string passed with each lookup names the field in the error the finder raises when a
 * view is missing.
 */
package cn.brivenix.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.brivenix.R;

public class RepaymentTotalAdapter$ViewHolder$$ViewBinder<T extends RepaymentTotalAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // vLine1 is declared as a plain View, so the found view is stored directly without a cast,
    // unlike the other eleven fields.
    view = finder.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
    target.vLine1 = view;
    view = finder.findRequiredView(source, R.id.tv_req_money, "field 'tvReqMoney'");
    // castView converts the found view to the field's declared type, TextView or LinearLayout,
    // inferred from the assignment target; a layout that uses another widget class under this id
    // fails at this cast.
    target.tvReqMoney = finder.castView(view, R.id.tv_req_money, "field 'tvReqMoney'");
    view = finder.findRequiredView(source, R.id.tv_late_days, "field 'tvLateDays'");
    target.tvLateDays = finder.castView(view, R.id.tv_late_days, "field 'tvLateDays'");
    view = finder.findRequiredView(source, R.id.ll_date, "field 'llDate'");
    target.llDate = finder.castView(view, R.id.ll_date, "field 'llDate'");
    view = finder.findRequiredView(source, R.id.tv_remain_days, "field 'tvRemainDays'");
    target.tvRemainDays = finder.castView(view, R.id.tv_remain_days, "field 'tvRemainDays'");
    view = finder.findRequiredView(source, R.id.ll_remain_days, "field 'llRemainDays'");
    target.llRemainDays = finder.castView(view, R.id.ll_remain_days, "field 'llRemainDays'");
    view = finder.findRequiredView(source, R.id.tv_repay, "field 'tvRepay'");
    target.tvRepay = finder.castView(view, R.id.tv_repay, "field 'tvRepay'");
    view = finder.findRequiredView(source, R.id.tv_renew_money, "field 'tvRenewMoney'");
    target.tvRenewMoney = finder.castView(view, R.id.tv_renew_money, "field 'tvRenewMoney'");
    view = finder.findRequiredView(source, R.id.tv_repay_money, "field 'tvRepayMoney'");
    target.tvRepayMoney = finder.castView(view, R.id.tv_repay_money, "field 'tvRepayMoney'");
    view = finder.findRequiredView(source, R.id.tv_fee_money, "field 'tvFeeMoney'");
    target.tvFeeMoney = finder.castView(view, R.id.tv_fee_money, "field 'tvFeeMoney'");
    view = finder.findRequiredView(source, R.id.ll_late_days, "field 'llLateDays'");
    target.llLateDays = finder.castView(view, R.id.ll_late_days, "field 'llLateDays'");
    view = finder.findRequiredView(source, R.id.payment_money_ll, "field 'paymentMoneyLl'");
    target.paymentMoneyLl = finder.castView(view, R.id.payment_money_ll, "field 'paymentMoneyLl'");
  }

  /**
   * Clears every field that bind set, so the holder stops referencing the row's views; bind must
   * run again before any field is read.
   */
  @Override public void unbind(T target) {
    target.vLine1 = null;
    target.tvReqMoney = null;
    target.tvLateDays = null;
    target.llDate = null;
    target.tvRemainDays = null;
    target.llRemainDays = null;
    target.tvRepay = null;
    target.tvRenewMoney = null;
    target.tvRepayMoney = null;
    target.tvFeeMoney = null;
    target.llLateDays = null;
    target.paymentMoneyLl = null;
  }
}
