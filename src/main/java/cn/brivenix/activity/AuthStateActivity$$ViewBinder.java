/*
 * Connects each annotated field of AuthStateActivity to its view and later clears those fields
 * again. bind looks up every id with findRequiredView, casts the view to the field's type and
 * assigns it. The two ids listed on onViewClicked also get a debouncing click listener that
 * forwards the clicked view. unbind sets every field to null, so the activity no longer holds
 * references to its views.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

/**
 * The type parameter lets the same binder fill AuthStateActivity or any subclass of it;
 * ButterKnife.bind(this) in onCreate reaches bind here.
 */
public class AuthStateActivity$$ViewBinder<T extends cn.brivenix.activity.AuthStateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder resolves views from source, which here is the activity. Every lookup is required, so an
   * id missing from the inflated layout stops binding at that field with the description text in
   * the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and it also holds the view that receives a click
    // listener right after.
    View view;
    // Each pair looks the view up by id and then casts it to the declared field type; the
    // description names the matching activity field.
    view = finder.findRequiredView(source, R.id.bank_card_name, "field 'bankCardName'");
    target.bankCardName = finder.castView(view, R.id.bank_card_name, "field 'bankCardName'");
    view = finder.findRequiredView(source, R.id.ll_bank_card, "field 'llBankCard'");
    target.llBankCard = finder.castView(view, R.id.ll_bank_card, "field 'llBankCard'");
    view = finder.findRequiredView(source, R.id.rl_authentication_info, "field 'rlAuthenticationInfo'");
    target.rlAuthenticationInfo = finder.castView(view, R.id.rl_authentication_info, "field 'rlAuthenticationInfo'");
    view = finder.findRequiredView(source, R.id.authentication_state_logo, "field 'authenticationStateLogo'");
    target.authenticationStateLogo = finder.castView(view, R.id.authentication_state_logo, "field 'authenticationStateLogo'");
    view = finder.findRequiredView(source, R.id.authentication_state_text, "field 'authenticationStateText'");
    target.authenticationStateText = finder.castView(view, R.id.authentication_state_text, "field 'authenticationStateText'");
    view = finder.findRequiredView(source, R.id.iv_oval, "field 'ivOval'");
    target.ivOval = finder.castView(view, R.id.iv_oval, "field 'ivOval'");
    view = finder.findRequiredView(source, R.id.tv_authentication_progress, "field 'tvAuthenticationProgress'");
    target.tvAuthenticationProgress = finder.castView(view, R.id.tv_authentication_progress, "field 'tvAuthenticationProgress'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tv_result, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    // rl_change_bank is both a bound field and a click source, so its description names the method
    // as well.
    view = finder.findRequiredView(source, R.id.rl_change_bank, "field 'rl_change_bank' and method 'onViewClicked'");
    target.rl_change_bank = finder.castView(view, R.id.rl_change_bank, "field 'rl_change_bank'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not open AuthBankActivity twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Passes the clicked view so that onViewClicked can switch on its id.
          target.onViewClicked(p0);
        }
      });
    // auth_faild_ing and auth_success are the two panels that showAuthResult switches between.
    view = finder.findRequiredView(source, R.id.auth_faild_ing, "field 'auth_faild_ing'");
    target.auth_faild_ing = finder.castView(view, R.id.auth_faild_ing, "field 'auth_faild_ing'");
    view = finder.findRequiredView(source, R.id.auth_success, "field 'auth_success'");
    target.auth_success = finder.castView(view, R.id.auth_success, "field 'auth_success'");
    // btn_reauth gets no listener here; showAuthResult attaches one per step at runtime, or hides
    // the button.
    view = finder.findRequiredView(source, R.id.btn_reauth, "field 'btn_reauth'");
    target.btn_reauth = finder.castView(view, R.id.btn_reauth, "field 'btn_reauth'");
    view = finder.findRequiredView(source, R.id.auth_result_item1_key, "field 'authResultItem1Key'");
    target.authResultItem1Key = finder.castView(view, R.id.auth_result_item1_key, "field 'authResultItem1Key'");
    view = finder.findRequiredView(source, R.id.auth_result_item2_key, "field 'authResultItem2Key'");
    target.authResultItem2Key = finder.castView(view, R.id.auth_result_item2_key, "field 'authResultItem2Key'");
    view = finder.findRequiredView(source, R.id.auth_result_item3_key, "field 'authResultItem3Key'");
    target.authResultItem3Key = finder.castView(view, R.id.auth_result_item3_key, "field 'authResultItem3Key'");
    view = finder.findRequiredView(source, R.id.auth_result_item4_key, "field 'authResultItem4Key'");
    target.authResultItem4Key = finder.castView(view, R.id.auth_result_item4_key, "field 'authResultItem4Key'");
    view = finder.findRequiredView(source, R.id.auth_commit_item5_key, "field 'authCommitItem5Key'");
    target.authCommitItem5Key = finder.castView(view, R.id.auth_commit_item5_key, "field 'authCommitItem5Key'");
    view = finder.findRequiredView(source, R.id.auth_result_item6_key, "field 'authResultItem6Key'");
    target.authResultItem6Key = finder.castView(view, R.id.auth_result_item6_key, "field 'authResultItem6Key'");
    // The six value views are bound in the same order as the six labels, so showAuthResult can
    // pair them by index.
    view = finder.findRequiredView(source, R.id.auth_result_item1_val, "field 'authResultItem1Val'");
    target.authResultItem1Val = finder.castView(view, R.id.auth_result_item1_val, "field 'authResultItem1Val'");
    view = finder.findRequiredView(source, R.id.auth_result_item2_val, "field 'authResultItem2Val'");
    target.authResultItem2Val = finder.castView(view, R.id.auth_result_item2_val, "field 'authResultItem2Val'");
    view = finder.findRequiredView(source, R.id.auth_result_item3_val, "field 'authResultItem3Val'");
    target.authResultItem3Val = finder.castView(view, R.id.auth_result_item3_val, "field 'authResultItem3Val'");
    view = finder.findRequiredView(source, R.id.auth_result_item4_val, "field 'authResultItem4Val'");
    target.authResultItem4Val = finder.castView(view, R.id.auth_result_item4_val, "field 'authResultItem4Val'");
    view = finder.findRequiredView(source, R.id.auth_commit_item5_val, "field 'authCommitItem5Val'");
    target.authCommitItem5Val = finder.castView(view, R.id.auth_commit_item5_val, "field 'authCommitItem5Val'");
    view = finder.findRequiredView(source, R.id.auth_result_item6_val, "field 'authResultItem6Val'");
    target.authResultItem6Val = finder.castView(view, R.id.auth_result_item6_val, "field 'authResultItem6Val'");
    // Bank card views that only the bank success path fills.
    view = finder.findRequiredView(source, R.id.bank_card_logo, "field 'bankCardLogo'");
    target.bankCardLogo = finder.castView(view, R.id.bank_card_logo, "field 'bankCardLogo'");
    view = finder.findRequiredView(source, R.id.bank_card_no, "field 'bankCardNo'");
    target.bankCardNo = finder.castView(view, R.id.bank_card_no, "field 'bankCardNo'");
    view = finder.findRequiredView(source, R.id.bank_card_add_time, "field 'bankCardAddTime'");
    target.bankCardAddTime = finder.castView(view, R.id.bank_card_add_time, "field 'bankCardAddTime'");
    view = finder.findRequiredView(source, R.id.auth_content, "field 'authContent'");
    target.authContent = finder.castView(view, R.id.auth_content, "field 'authContent'");
    // icAdopt and icAdopt1 are toggled on the carrier and Alipay success paths.
    view = finder.findRequiredView(source, R.id.ic_adopt, "field 'icAdopt'");
    target.icAdopt = finder.castView(view, R.id.ic_adopt, "field 'icAdopt'");
    view = finder.findRequiredView(source, R.id.ic_adopt1, "field 'icAdopt1'");
    target.icAdopt1 = finder.castView(view, R.id.ic_adopt1, "field 'icAdopt1'");
    // The back arrow is also both a field and a click source.
    view = finder.findRequiredView(source, R.id._title_left, "field 'TitleLeft' and method 'onViewClicked'");
    target.TitleLeft = finder.castView(view, R.id._title_left, "field 'TitleLeft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Sends the back arrow to the same handler, where the _title_left case finishes the
          // activity.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'");
    target.TitleEt = finder.castView(view, R.id._title_et, "field 'TitleEt'");
    view = finder.findRequiredView(source, R.id.ll_change_bank, "field 'llChangeBank'");
    target.llChangeBank = finder.castView(view, R.id.ll_change_bank, "field 'llChangeBank'");
    // Container for row 4's value, hidden together with row 4's label on the Alipay path.
    view = finder.findRequiredView(source, R.id.ll_auth_result_item4_val, "field 'llAuthResultItem4val'");
    target.llAuthResultItem4val = finder.castView(view, R.id.ll_auth_result_item4_val, "field 'llAuthResultItem4val'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // The app grid views are bound last; onCreate sets the layout manager and adapter on
    // appRecyclerview only after bind has returned.
    view = finder.findRequiredView(source, R.id.app_recyclerview, "field 'appRecyclerview'");
    target.appRecyclerview = finder.castView(view, R.id.app_recyclerview, "field 'appRecyclerview'");
    view = finder.findRequiredView(source, R.id.app_linear, "field 'appLinear'");
    target.appLinear = finder.castView(view, R.id.app_linear, "field 'appLinear'");
  }

  /**
   * Clears every field bound above, in the same order. The click listeners set in bind are not
   * removed here and stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.bankCardName = null;
    target.llBankCard = null;
    target.rlAuthenticationInfo = null;
    target.authenticationStateLogo = null;
    target.authenticationStateText = null;
    target.ivOval = null;
    target.tvAuthenticationProgress = null;
    target.tvResult = null;
    target.tvContent = null;
    target.rl_change_bank = null;
    target.auth_faild_ing = null;
    target.auth_success = null;
    target.btn_reauth = null;
    target.authResultItem1Key = null;
    target.authResultItem2Key = null;
    target.authResultItem3Key = null;
    target.authResultItem4Key = null;
    target.authCommitItem5Key = null;
    target.authResultItem6Key = null;
    target.authResultItem1Val = null;
    target.authResultItem2Val = null;
    target.authResultItem3Val = null;
    target.authResultItem4Val = null;
    target.authCommitItem5Val = null;
    target.authResultItem6Val = null;
    target.bankCardLogo = null;
    target.bankCardNo = null;
    target.bankCardAddTime = null;
    target.authContent = null;
    target.icAdopt = null;
    target.icAdopt1 = null;
    target.TitleLeft = null;
    target.TitleEt = null;
    target.llChangeBank = null;
    target.llAuthResultItem4val = null;
    target.rlBack = null;
    target.appRecyclerview = null;
    target.appLinear = null;
  }
}
