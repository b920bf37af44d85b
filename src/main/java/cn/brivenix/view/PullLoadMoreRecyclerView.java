/*
 * Stacks a SwipeRefreshLayout holding the RecyclerView above a hidden footer TextView in a
 * vertical layout. Scroll events go to loadMore, which the loadingMore flag and any active refresh
 * guard, so onLoadMore fires once per load cycle. setPullLoadMoreCompleted clears the flag, hides
 * the footer and stops the spinner; it must be called after each refresh or load before later
 * loads can fire. While the listener is null, neither callback runs.
 */
package cn.brivenix.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list with pull-to-refresh and load-more: pulling down calls onRefresh; scrolling to the last
 * row shows the footer text and calls onLoadMore once, until setPullLoadMoreCompleted.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private final TextView footerView;
    private PullLoadMoreListener listener;
    private boolean loadingMore;

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A height of 0 with weight 1 gives the list all the space the footer leaves, so the
        // footer stays at the bottom when shown.
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setVisibility(GONE);
        // The padding is 12 dp top and bottom, e.g. 36 px at density 3.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        footerView.setPadding(0, pad, 0, pad);
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Only a downward scroll (dy > 0) that has reached the end counts;
                // canScrollVertically(1) is false when no content is left below.
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadMore();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // A list too short to scroll: an upward drag asks for more as well.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !view.canScrollVertically(1)
                        && !view.canScrollVertically(-1)) {
                    loadMore();
                }
            }
        });
    }

    private void loadMore() {
        // Skipped while a load is pending or a pull refresh is running. A refresh started during a
        // load is not blocked, because the refresh listener does not check loadingMore.
        if (!loadingMore && !swipeRefreshLayout.isRefreshing() && listener != null) {
            loadingMore = true;
            footerView.setVisibility(VISIBLE);
            listener.onLoadMore();
        }
    }

    public void setFooterViewText(CharSequence text) {
        footerView.setText(text);
    }

    /** A vertical list. */
    public void setLinearLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Shows or hides the pull spinner from code; setting it this way does not call onRefresh.
     */
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    /** Ends a refresh or a load-more: hides the spinner and the footer. */
    public void setPullLoadMoreCompleted() {
        loadingMore = false;
        footerView.setVisibility(GONE);
        swipeRefreshLayout.setRefreshing(false);
    }
}
