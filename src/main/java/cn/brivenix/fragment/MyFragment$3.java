package cn.brivenix.fragment;

import android.view.View;
import android.widget.PopupWindow;

class MyFragment$3 implements View.OnClickListener {
    final MyFragment fragment;
    final PopupWindow pop;

    MyFragment$3(MyFragment fragment, PopupWindow pop) {
        this.fragment = fragment;
        this.pop = pop;
    }

    @Override
    public void onClick(View v) {
        this.fragment.requestPermission(new String[]{});
        this.pop.dismiss();
    }
}
