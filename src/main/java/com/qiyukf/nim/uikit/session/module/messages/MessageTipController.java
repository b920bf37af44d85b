package com.qiyukf.nim.uikit.session.module.messages;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.qiyukf.nim.uikit.common.ui.listview.MessageListView;

/**
 * Holds the views and handler for the new-message tip. hideTipTask hides tipView.
 */
public final class MessageTipController {

    private Context context;
    private View rootView;
    private MessageListView messageListView;
    private Handler handler;

    View tipView;

    /**
     * tipView is used directly, so it must be set before this task runs.
     */
    private Runnable hideTipTask = new Runnable() {
        @Override
        public final void run() {
            tipView.setVisibility(View.GONE);
        }
    };

    public MessageTipController(Context context, View rootView, MessageListView messageListView, Handler handler) {
        this.context = context;
        this.rootView = rootView;
        this.messageListView = messageListView;
        this.handler = handler;
    }

}
