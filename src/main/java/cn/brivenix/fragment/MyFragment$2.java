package cn.brivenix.fragment;

import android.view.View;
import android.widget.PopupWindow;

class MyFragment$2 implements View.OnClickListener {
    final MyFragment fragment;
    final PopupWindow pop;

    MyFragment$2(MyFragment fragment, PopupWindow pop) {
        this.fragment = fragment;
        this.pop = pop;
    }

    @Override
    public void onClick(View v) {
        this.fragment.requestPermissionWithCode(3, new String[]{});
        this.pop.dismiss();
    }
}
