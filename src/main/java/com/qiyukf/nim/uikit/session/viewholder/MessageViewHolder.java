/*
 * Each holder makes its own TextView and tags the view with itself, so RefreshRowTask can get from
 * a visible child back to its holder. bind must run before refresh, because refresh reads the
 * message.
 */
package com.qiyukf.nim.uikit.session.viewholder;

import android.content.Context;
import android.widget.TextView;

import com.qiyukf.nim.uikit.common.adapter.ListItemAdapter;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

/**
 * One message row: the message's text and, once its attachment transfers, the percent done.
 */
public class MessageViewHolder {

    public final TextView view;
    private final ListItemAdapter adapter;
    private IMMessage message;

    public MessageViewHolder(Context context, ListItemAdapter adapter) {
        this.adapter = adapter;
        view = new TextView(context);
        view.setTag(this);
    }

    public void bind(IMMessage message) {
        this.message = message;
        refresh();
    }

    public void refresh() {
        // The percent comes from the adapter's progress map, keyed by uuid. Example: content "hi"
        // with 40 stored shows "hi 40%"; with no entry it shows just "hi".
        Integer percent = adapter.progress.get(message.getUuid());
        view.setText(percent == null ? message.getContent() : message.getContent() + " " + percent + "%");
    }
}
