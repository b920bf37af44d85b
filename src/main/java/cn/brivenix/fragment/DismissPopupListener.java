/*
 * Click handler for the auth popup's wait button. It closes the given popup window and opens no
 * other screen.
 */
package cn.brivenix.fragment;

import android.view.View;
import android.widget.PopupWindow;

class DismissPopupListener implements View.OnClickListener {
    HomeFragment fragment;
    final PopupWindow pop;

    DismissPopupListener(HomeFragment fragment, final PopupWindow pop) {
        this.fragment = fragment;
        this.pop = pop;
    }

    @Override
    public void onClick(View v) {
        pop.dismiss();
    }
}
