package cn.brivenix.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyFragment$$ViewBinder$2 extends DebouncingOnClickListener {
  final MyFragment$$ViewBinder binder;
  final MyFragment target;

  MyFragment$$ViewBinder$2(MyFragment$$ViewBinder binder, MyFragment target) {
    super();
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onViewClicked(p0);
  }
}
