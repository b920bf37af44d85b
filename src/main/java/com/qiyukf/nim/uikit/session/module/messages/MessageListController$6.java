package com.qiyukf.nim.uikit.session.module.messages;

import android.widget.ListView;

import com.qiyukf.nim.uikit.session.viewholder.MessageViewHolder;

/**
 * Refreshes the one row for an adapter position, but only if that row is on screen.
 */
final class MessageListController$6 implements Runnable {

    final MessageListController controller;

    final int position;

    MessageListController$6(MessageListController controller, int position) {
        this.controller = controller;

        this.position = position;
    }

    @Override
    public final void run() {
        // A negative position refreshes nothing.
        if (position >= 0) {
            ListView listView = controller.listView;
            int childIndex = position;
            // Visible positions count header views, so the header count is subtracted to compare
            // with adapter positions. Example: 1 header, visible 3..8 gives start 2, end 7, and
            // position 5 maps to child 3.
            int firstPosition = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
            int lastPosition = listView.getLastVisiblePosition() - listView.getHeaderViewsCount();
            int start = firstPosition;// ListView实际用于显示的第一个child的下标
            int end = lastPosition;// ListView实际用于显示的最后一个child的下标
            Object tag = null;
            // A row outside the visible range has no child view, so nothing is refreshed.
            if (childIndex < start || childIndex > end) {
                tag = null;
            } else {
                tag = listView.getChildAt(childIndex - start).getTag();
            }

            if (tag instanceof MessageViewHolder) {
                ((MessageViewHolder) tag).refresh();
            }
        }
    }
}
