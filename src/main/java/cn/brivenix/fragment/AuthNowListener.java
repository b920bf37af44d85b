/*
 * Click handler for the auth popup's "authenticate now" button: it opens AuthCenterActivity from
 * the given HomeFragment, then dismisses the popup it was built with.
 */
package cn.brivenix.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import cn.brivenix.activity.AuthCenterActivity;

class AuthNowListener implements View.OnClickListener {
    HomeFragment fragment;
    final PopupWindow pop;

    AuthNowListener(HomeFragment fragment, final PopupWindow pop) {
        this.fragment = fragment;
        this.pop = pop;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), AuthCenterActivity.class);
        fragment.startActivity(intent);
        //消失popupWindow
        pop.dismiss();

    }
}
