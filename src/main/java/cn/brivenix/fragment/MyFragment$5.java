package cn.brivenix.fragment;

import android.view.View;
import android.widget.PopupWindow;

import cn.brivenix.services.OnlineService;

class MyFragment$5 implements View.OnClickListener {
    final MyFragment fragment;
    final PopupWindow pop;

    MyFragment$5(MyFragment fragment, PopupWindow pop) {
        this.fragment = fragment;
        this.pop = pop;
    }

    @Override
    public void onClick(View v) {
        (new OnlineService()).startConsult(this.fragment.getContext(), null, null, null);
        this.pop.dismiss();
    }
}
