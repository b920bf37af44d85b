package cn.brivenix.fragment;

import android.view.View;
import android.widget.PopupWindow;

class MyFragment$1 implements View.OnClickListener {
    final MyFragment fragment;
    final PopupWindow pop;

    MyFragment$1(MyFragment fragment, PopupWindow pop) {
        this.fragment = fragment;
        this.pop = pop;
    }

    @Override
    public void onClick(View v) {
        this.pop.dismiss();
    }
}
