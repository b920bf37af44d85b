package com.qiyukf.nim.uikit.common.ui.listview;

import android.widget.ListView;

public final class ListViewUtil {

    /**
     * True when the last item is on screen, or the list is empty.
     */
    public static boolean isLastItemVisible(ListView listView) {
        return listView.getLastVisiblePosition() >= listView.getCount() - 1;
    }

    public static void scrollToBottom(ListView listView) {
        listView.setSelection(listView.getCount() - 1);
    }
}
