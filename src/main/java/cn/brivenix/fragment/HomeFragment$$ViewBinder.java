package cn.brivenix.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.system_notify_sign, "field 'systemNotifySign' and method 'onViewClicked'");
    target.systemNotifySign = finder.castView(view, R.id.system_notify_sign, "field 'systemNotifySign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.position_tv, "field 'positionTv'");
    target.positionTv = finder.castView(view, R.id.position_tv, "field 'positionTv'");
    view = finder.findRequiredView(source, R.id.position_txt, "field 'positionTxt'");
    target.positionTxt = finder.castView(view, R.id.position_txt, "field 'positionTxt'");
    view = finder.findRequiredView(source, R.id.surplus_limit, "field 'surplusLimit'");
    target.surplusLimit = finder.castView(view, R.id.surplus_limit, "field 'surplusLimit'");
    view = finder.findRequiredView(source, R.id.surplus_txt, "field 'surplusTxt'");
    target.surplusTxt = finder.castView(view, R.id.surplus_txt, "field 'surplusTxt'");
    view = finder.findRequiredView(source, R.id.loan_btn, "field 'loanBtn' and method 'onViewClicked'");
    target.loanBtn = finder.castView(view, R.id.loan_btn, "field 'loanBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loan_order_rl, "field 'loanOrderRl' and method 'onViewClicked'");
    target.loanOrderRl = finder.castView(view, R.id.loan_order_rl, "field 'loanOrderRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.repayment_rl, "field 'repaymentRl' and method 'onViewClicked'");
    target.repaymentRl = finder.castView(view, R.id.repayment_rl, "field 'repaymentRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.system_notify_number, "field 'systemNotifyNumber'");
    target.systemNotifyNumber = finder.castView(view, R.id.system_notify_number, "field 'systemNotifyNumber'");
    view = finder.findRequiredView(source, R.id.surplus_limit_rl, "field 'surplusLimitRl'");
    target.surplusLimitRl = finder.castView(view, R.id.surplus_limit_rl, "field 'surplusLimitRl'");
  }

  @Override
  public void unbind(T target) {
    target.systemNotifySign = null;
    target.positionTv = null;
    target.positionTxt = null;
    target.surplusLimit = null;
    target.surplusTxt = null;
    target.loanBtn = null;
    target.loanOrderRl = null;
    target.repaymentRl = null;
    target.container = null;
    target.systemNotifyNumber = null;
    target.surplusLimitRl = null;
  }
}
