package cn.brivenix.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeFragment$$ViewBinder$2 extends DebouncingOnClickListener {
  final HomeFragment$$ViewBinder binder;
  final HomeFragment target;

  HomeFragment$$ViewBinder$2(HomeFragment$$ViewBinder binder, HomeFragment target) {
    super();
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onViewClicked(p0);
  }
}
