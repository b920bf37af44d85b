/*
 * Connects ContractActivity's back arrow, title text, web view and confirm button to its fields.
 * bind finds each required view by id, casts it to its field type and gives the back arrow and
 * button a debounced listener that calls onViewClicked; unbind sets the four fields back to null.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

public class ContractActivity$$ViewBinder<T extends ContractActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id._title_left, "field 'TitleLeft' and method 'onViewClicked'");
    target.TitleLeft = finder.castView(view, R.id._title_left, "field 'TitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'");
    target.TitleEt = finder.castView(view, R.id._title_et, "field 'TitleEt'");
    view = finder.findRequiredView(source, R.id.contract_webview, "field 'contractWebview'");
    target.contractWebview = finder.castView(view, R.id.contract_webview, "field 'contractWebview'");
    // Like the back arrow, the button routes to onViewClicked, which tells the two apart by view
    // id.
    view = finder.findRequiredView(source, R.id.contract_btn, "field 'contractBtn' and method 'onViewClicked'");
    target.contractBtn = finder.castView(view, R.id.contract_btn, "field 'contractBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.TitleLeft = null;
    target.TitleEt = null;
    target.contractWebview = null;
    target.contractBtn = null;
  }
}
