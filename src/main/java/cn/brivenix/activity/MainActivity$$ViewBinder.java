/*
 * Connects MainActivity's annotated fields and its click handler to the views of an inflated
 * layout. bind looks up each view by resource id through the supplied Finder, casts it and stores
 * it in the matching field of the target. For every clickable id, bind installs a debouncing
 * listener that forwards to the single onViewClicked method, which tells the views apart by id.
 * unbind later clears the same fifteen fields, so the target no longer holds those views.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

/**
 * The bound on T lets bind and unbind write the package-visible fields of MainActivity, or of a
 * subclass, directly and without reflection.
 */
public class MainActivity$$ViewBinder<T extends cn.brivenix.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for each lookup in turn, so each listener must be attached
   * right after its own lookup and before view is reassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that includes the quoted description if the id is not
    // found under source. Every id here must therefore exist in the layout that MainActivity
    // inflates before binding.
    view = finder.findRequiredView(source, R.id.id_drawerlayout2, "field 'idDrawerlayout2'");
    // castView converts the view to the declared field type, DrawerLayout here. A view of another
    // type fails with the same description in the message.
    target.idDrawerlayout2 = finder.castView(view, R.id.id_drawerlayout2, "field 'idDrawerlayout2'");
    // The description names both the field and the method, because this view is stored in a field
    // and also made clickable.
    view = finder.findRequiredView(source, R.id.system_notify_sign, "field 'systemNotifySign' and method 'onViewClicked'");
    target.systemNotifySign = finder.castView(view, R.id.system_notify_sign, "field 'systemNotifySign'");
    // The debouncing listener keeps one enabled flag shared by all its instances and re-arms it on
    // a later main-thread pass. A second tap on any of these views before then is dropped and
    // never reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View view) {
        // target is final, so this anonymous listener holds a reference to the activity for as
        // long as the view keeps the listener. unbind does not remove these listeners.
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.login_normal, "field 'loginNormal' and method 'onViewClicked'");
    target.loginNormal = finder.castView(view, R.id.login_normal, "field 'loginNormal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_realname_noramal, "field 'tvRealnameNoramal'");
    target.tvRealnameNoramal = finder.castView(view, R.id.tv_realname_noramal, "field 'tvRealnameNoramal'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.tv_authentication_ing, "field 'tvAuthenticationIng'");
    target.tvAuthenticationIng = finder.castView(view, R.id.tv_authentication_ing, "field 'tvAuthenticationIng'");
    view = finder.findRequiredView(source, R.id.iv_my_avatar, "field 'ivMyAvatar' and method 'onViewClicked'");
    target.ivMyAvatar = finder.castView(view, R.id.iv_my_avatar, "field 'ivMyAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.position_txt, "field 'positionTxt'");
    target.positionTxt = finder.castView(view, R.id.position_txt, "field 'positionTxt'");
    view = finder.findRequiredView(source, R.id.quota_used, "field 'quotaUsed'");
    target.quotaUsed = finder.castView(view, R.id.quota_used, "field 'quotaUsed'");
    view = finder.findRequiredView(source, R.id.surplus_txt, "field 'surplusTxt'");
    target.surplusTxt = finder.castView(view, R.id.surplus_txt, "field 'surplusTxt'");
    view = finder.findRequiredView(source, R.id.describe_txt, "field 'describeTxt'");
    target.describeTxt = finder.castView(view, R.id.describe_txt, "field 'describeTxt'");
    view = finder.findRequiredView(source, R.id.repayment_num, "field 'repaymentNum'");
    target.repaymentNum = finder.castView(view, R.id.repayment_num, "field 'repaymentNum'");
    view = finder.findRequiredView(source, R.id.repayment_date, "field 'repaymentDate'");
    target.repaymentDate = finder.castView(view, R.id.repayment_date, "field 'repaymentDate'");
    view = finder.findRequiredView(source, R.id.repayment_size, "field 'repaymentSize'");
    target.repaymentSize = finder.castView(view, R.id.repayment_size, "field 'repaymentSize'");
    view = finder.findRequiredView(source, R.id.rl_me_back, "field 'rlMeBack'");
    target.rlMeBack = finder.castView(view, R.id.rl_me_back, "field 'rlMeBack'");
    // This id and the ones after it only get a click listener. No field is stored for them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.left_slidingbtn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.loan_order_rl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.repayment_rl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_authentication, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_rate_inquiry, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about_us, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_set, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_loan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_loan_repay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(final T target) {
    // Fields are nulled in the same order that bind sets them. After this, any use of them in the
    // target sees null until bind runs again.
    target.idDrawerlayout2 = null;
    target.systemNotifySign = null;
    target.loginNormal = null;
    target.tvRealnameNoramal = null;
    target.tvTel = null;
    target.tvAuthenticationIng = null;
    target.ivMyAvatar = null;
    target.positionTxt = null;
    target.quotaUsed = null;
    target.surplusTxt = null;
    target.describeTxt = null;
    target.repaymentNum = null;
    target.repaymentDate = null;
    target.repaymentSize = null;
    target.rlMeBack = null;
  }
}
