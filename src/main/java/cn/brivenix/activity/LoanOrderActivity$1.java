package cn.brivenix.activity;

import android.view.View;

import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.LoanOrderParam;
import cn.brivenix.data.vo.LoanOrderVo;
import cn.brivenix.services.https.NetReq;

import java.util.ArrayList;

/**
 * Handles the first-page response. An empty list switches to the empty view, and a non-empty list
 * is appended and sets the paging state.
 */
class LoanOrderActivity$1 extends NetReq.NetCall {
    final LoanOrderActivity activity;

    LoanOrderActivity$1(LoanOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void back(BaseParam param) {
        onOrdersLoaded((LoanOrderParam) param);
    }

    public void onOrdersLoaded(LoanOrderParam orderParam) {
        // The response data must be a LoanOrderVo with a non-null Body list, or the size check
        // throws.
        ArrayList<LoanOrderVo.Load> list = ((LoanOrderVo) orderParam.data).Body;
        if (list.size() == 0) {
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.recyclerView.setVisibility(View.GONE);
        } else {
            activity.emptyLayout.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);
            // Inside this branch the list always has at least one element, so this check always
            // passes.
            if (list.size() != 0 && list.size() >= 1) {
                activity.orders.addAll(list);
                activity.adapter.notifyDataSetChanged();
                // A full page means more may follow (1). A shorter page marks the end (2). For
                // example, with pageSize 5, three rows gives 2.
                if (list.size() >= activity.pageSize) {
                    activity.loadState = 1;
                } else {
                    activity.loadState = 2;
                }
            }
        }
        // Runs on every response, empty or not, so the refresh spinner and the load-more footer
        // are always closed.
        activity.recyclerView.setRefreshing(false);
        activity.recyclerView.setPullLoadMoreCompleted();
    }
}
