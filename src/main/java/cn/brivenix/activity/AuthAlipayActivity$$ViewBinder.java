/*
 * Wires AuthAlipayActivity's fields and clicks for ButterKnife.bind. Each id is looked up with
 * findRequiredView, which fails with the given description if the layout lacks that view, and is
 * then cast into the matching field. _title_left and commit_data each get their own listener
 * object, and both listeners call onViewClicked.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

public class AuthAlipayActivity$$ViewBinder<T extends AuthAlipayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_alipay_account, "field 'alipay_account'");
    target.alipay_account = finder.castView(view, R.id.id_alipay_account, "field 'alipay_account'");
    view = finder.findRequiredView(source, R.id.id_alipay_pwd, "field 'alipay_pwd'");
    target.alipay_pwd = finder.castView(view, R.id.id_alipay_pwd, "field 'alipay_pwd'");
    view = finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'");
    target.TitleEt = finder.castView(view, R.id._title_et, "field 'TitleEt'");
    view = finder.findRequiredView(source, R.id._title_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      /*
       * Click listener that the binder attaches to the _title_left view. DebouncingOnClickListener drops
       * rapid repeat clicks and passes the rest to doClick, which hands the view to
       * target.onViewClicked.
       */
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.commit_data, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      /*
       * Same forwarding as the back-button listener, but attached to the commit_data view. The submit
       * click therefore also reaches target.onViewClicked, which tells the two views apart only by id.
       */
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * unbind only clears the three view fields; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.alipay_account = null;
    target.alipay_pwd = null;
    target.TitleEt = null;
  }
}
