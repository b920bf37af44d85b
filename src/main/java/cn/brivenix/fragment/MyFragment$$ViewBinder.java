/*
 * Connects the views of the inflated MyFragment layout to the fragment's fields and sends their
 * clicks to MyFragment.onViewClicked, then clears those fields again. ButterKnife.bind in
 * MyFragment.onCreateView reaches bind with the inflated view as source, and ButterKnife.unbind in
 * onDestroyView reaches unbind. Between those two calls the ten fields hold views; afterwards they
 * are null, and the fragment's upload callbacks test that null before touching the avatar.
 */
package cn.brivenix.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

/**
 * The fields it writes are package-private, so this binder must stay in the same package as
 * MyFragment.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, so each listener must be attached before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_my_avatar, "field 'ivMyAvatar' and method 'onViewClicked'");
    target.ivMyAvatar = finder.castView(view, R.id.iv_my_avatar, "field 'ivMyAvatar'");
    // The debouncing wrapper drops a second click that arrives before the first has been handled,
    // so a double tap opens one screen or popup, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_normal, "field 'loginNormal' and method 'onViewClicked'");
    target.loginNormal = finder.castView(view, R.id.login_normal, "field 'loginNormal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_realname_noramal, "field 'tvRealnameNoramal' and method 'onViewClicked'");
    target.tvRealnameNoramal = finder.castView(view, R.id.tv_realname_noramal, "field 'tvRealnameNoramal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel' and method 'onViewClicked'");
    target.tvTel = finder.castView(view, R.id.tv_tel, "");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_authentication, "field 'rlAuthentication' and method 'onViewClicked'");
    target.rlAuthentication = finder.castView(view, R.id.rl_authentication, "field 'rlAuthentication'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_rate_inquiry, "field 'rlRateInquiry' and method 'onViewClicked'");
    target.rlRateInquiry = finder.castView(view, R.id.rl_rate_inquiry, "field 'rlRateInquiry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'onViewClicked'");
    target.rlAboutUs = finder.castView(view, R.id.rl_about_us, "field 'rlAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_contact_us, "field 'rlContactUs' and method 'onViewClicked'");
    target.rlContactUs = finder.castView(view, R.id.rl_contact_us, "field 'rlContactUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_set, "field 'rlSet' and method 'onViewClicked'");
    target.rlSet = finder.castView(view, R.id.rl_set, "field 'rlSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This label gets a field but no listener, matching its absence from the @OnClick id list.
    view = finder.findRequiredView(source, R.id.tv_authentication_ing, "field 'tvAuthenticationIng'");
    target.tvAuthenticationIng = finder.castView(view, R.id.tv_authentication_ing, "field 'tvAuthenticationIng'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields frees the destroyed view tree and gives the null ivMyAvatar that
    // AvatarUpdateCall checks before updating the screen.
    target.ivMyAvatar = null;
    target.loginNormal = null;
    target.tvRealnameNoramal = null;
    target.tvTel = null;
    target.rlAuthentication = null;
    target.rlRateInquiry = null;
    target.rlAboutUs = null;
    target.rlContactUs = null;
    target.rlSet = null;
    target.tvAuthenticationIng = null;
  }
}
