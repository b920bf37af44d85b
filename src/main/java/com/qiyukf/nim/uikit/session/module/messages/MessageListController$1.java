package com.qiyukf.nim.uikit.session.module.messages;

import com.qiyukf.nim.uikit.common.ui.listview.MessageListView;

final class MessageListController$1 implements MessageListView.OnListViewEventListener {

    final MessageListController controller;

    MessageListController$1(MessageListController controller) {
        this.controller = controller;
    }

    @Override
    public final void onStartScroll() {
        // Any scroll of the list collapses the input panel.
        controller.host.inputPanel.shouldCollapseInputPanel();
    }

    @Override
    public final void onLayoutChanged(int pos, int length) {
        // Scrolls to the bottom when the layout changed by more than status bar plus navigation
        // bar height, or when the last item is visible. Example: heights 24 and 48 give 72, so a
        // change of 300 scrolls and a change of 50 does not.
        if (Math.abs(length - pos) > com.qiyukf.nim.uikit.common.util.sys.ScreenUtil.getStatusBarHeight() + com.qiyukf.nim.uikit.common.util.sys.ScreenUtil.getNavigationBarHeight() || com.qiyukf.nim.uikit.common.ui.listview.ListViewUtil.isLastItemVisible(controller.listView)) {
            com.qiyukf.nim.uikit.common.ui.listview.ListViewUtil.scrollToBottom(controller.listView);
        }
    }

    @Override
    public final void onListViewTouched() {
        MessageListController.onListTouched(controller);
    }

}
