/*
 * Each callback first checks the single listener for null, so events that arrive before
 * setListViewEventListener are dropped. The constructor installs the scroll hook,
 * dispatchTouchEvent sees touches and onSizeChanged sees height changes. The one-argument
 * constructor passes null attributes to the two-argument one.
 */
package com.qiyukf.nim.uikit.common.ui.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that reports touches, the start of a drag scroll and changes of its height (old
 * height, new height) to one listener.
 */
public class MessageListView extends ListView {

    public interface OnListViewEventListener {
        void onStartScroll();

        void onLayoutChanged(int oldHeight, int newHeight);

        void onListViewTouched();
    }

    private OnListViewEventListener listener;

    public MessageListView(Context context) {
        this(context, null);
    }

    public MessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ListView keeps only one scroll listener, so a later setOnScrollListener call replaces
        // this one and onStartScroll stops firing.
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only the move into a finger-driven scroll is reported; a fling or a return to
                // idle is not.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL && listener != null) {
                    listener.onStartScroll();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setListViewEventListener(OnListViewEventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is reported, so one gesture makes one call, and it comes before the
        // list itself handles the event.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onListViewTouched();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) {
            // The old height comes first; on the first layout the previous size is 0, so oldHeight
            // is 0.
            listener.onLayoutChanged(oldh, h);
        }
    }
}
