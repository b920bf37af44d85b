/*
 * getView reuses rows. It makes a new holder only when no convertView is offered; otherwise it
 * rebinds the holder stored in the view's tag to the message at that position. The list is held by
 * reference, so changes made through getItems need notifyDataSetChanged, and deleteItem calls it
 * only when the message was present.
 */
package com.qiyukf.nim.uikit.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.qiyukf.nim.uikit.session.viewholder.MessageViewHolder;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter over a chat's messages. Each row is a MessageViewHolder, kept as the row view's tag.
 */
public class ListItemAdapter extends BaseAdapter {

    private final Context context;
    private final List<IMMessage> items;

    /**
     * Attachment transfer progress in percent, by message uuid. The rows show it.
     */
    public final Map<String, Integer> progress = new HashMap<>();

    public ListItemAdapter(Context context, List<IMMessage> items) {
        this.context = context;
        this.items = items;
    }

    public List<IMMessage> getItems() {
        return items;
    }

    public void deleteItem(IMMessage message) {
        if (items.remove(message)) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when a message is deleted and are not stable.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder = convertView == null ? new MessageViewHolder(context, this) : (MessageViewHolder) convertView.getTag();
        holder.bind(items.get(position));
        return holder.view;
    }
}
