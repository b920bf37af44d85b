package cn.brivenix.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import cn.brivenix.R;

class MyFragment$4 implements View.OnClickListener {
    final MyFragment fragment;
    final PopupWindow pop;

    MyFragment$4(MyFragment fragment, PopupWindow pop) {
        this.fragment = fragment;
        this.pop = pop;
    }

    @Override
    public void onClick(View v) {
        String phone = this.fragment.getResources().getString(R.string.phone_number);
        Uri phoneNumber = Uri.parse("" + phone);
        Intent callIntent = new Intent("android.intent.action.DIAL", phoneNumber);
        this.fragment.startActivity(callIntent);
        this.pop.dismiss();
    }
}
