/*
 * Connects the repayment summary screen's fields to views found by id in the source, and sends
 * clicks on three of those views to the screen's onViewClicked. bind looks up each view with
 * findRequiredView, casts it to the field's type and stores it on the target. unbind clears the
 * same twelve fields, so the target no longer holds the views. bind must run after the layout is
 * set, because each lookup requires its view to exist.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

public class RepaymentTotalActivity$$ViewBinder<T extends RepaymentTotalActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The last argument only names the field, and the method where one is bound, for the error
        // raised when the id is not found in the source.
        View view = finder.findRequiredView(source, R.id.borrow_money, "field 'borrowMoney'");
        target.borrowMoney = finder.castView(view, R.id.borrow_money, "field 'borrowMoney'");
        view = finder.findRequiredView(source, R.id.repay_date, "field 'repayDate'");
        target.repayDate = finder.castView(view, R.id.repay_date, "field 'repayDate'");
        view = finder.findRequiredView(source, R.id.borrow_num, "field 'borrowNum'");
        target.borrowNum = finder.castView(view, R.id.borrow_num, "field 'borrowNum'");
        view = finder.findRequiredView(source, R.id.delay_num, "field 'delayNum'");
        target.delayNum = finder.castView(view, R.id.delay_num, "field 'delayNum'");
        view = finder.findRequiredView(source, R.id.lv_repay, "field 'lvRepay'");
        target.lvRepay = finder.castView(view, R.id.lv_repay, "field 'lvRepay'");
        // noLoanRl is both stored and made clickable, so a missing view reports both the field and
        // onViewClicked.
        view = finder.findRequiredView(source, R.id.no_loan_rl, "field 'noLoanRl' and method 'onViewClicked'");
        target.noLoanRl = finder.castView(view, R.id.no_loan_rl, "field 'noLoanRl'");
        // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself, so
        // a rapid double tap calls onViewClicked once. The tapped view is passed on so the handler
        // can switch on its id.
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
        view = finder.findRequiredView(source, R.id.no_loan, "field 'noLoan'");
        target.noLoan = finder.castView(view, R.id.no_loan, "field 'noLoan'");
        view = finder.findRequiredView(source, R.id.iv_back_repay, "field 'ivBackRepay' and method 'onViewClicked'");
        target.ivBackRepay = finder.castView(view, R.id.iv_back_repay, "field 'ivBackRepay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_repayment_total, "field 'rlRepaymentTotal'");
        target.rlRepaymentTotal = finder.castView(view, R.id.rl_repayment_total, "field 'rlRepaymentTotal'");
        view = finder.findRequiredView(source, R.id.rl_repay, "field 'rlRepay'");
        target.rlRepay = finder.castView(view, R.id.rl_repay, "field 'rlRepay'");
    }

    /**
     * Sets every bound field back to null. The click listeners set in bind stay on the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.borrowMoney = null;
        target.repayDate = null;
        target.borrowNum = null;
        target.delayNum = null;
        target.lvRepay = null;
        target.noLoanRl = null;
        target.TitleLeft = null;
        target.TitleEt = null;
        target.noLoan = null;
        target.ivBackRepay = null;
        target.rlRepaymentTotal = null;
        target.rlRepay = null;
    }
}
