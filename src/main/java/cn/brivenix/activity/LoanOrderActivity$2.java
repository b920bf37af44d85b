package cn.brivenix.activity;

import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.LoanOrderParam;
import cn.brivenix.data.vo.LoanOrderVo;
import cn.brivenix.services.https.NetReq;

import java.util.ArrayList;

/**
 * Handles the responses for later pages. Rows are appended to the existing list, and the empty
 * view is never shown here.
 */
class LoanOrderActivity$2 extends NetReq.NetCall {
    final LoanOrderActivity activity;

    LoanOrderActivity$2(LoanOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void back(BaseParam param) {
        onMoreOrdersLoaded((LoanOrderParam) param);
    }

    public void onMoreOrdersLoaded(LoanOrderParam orderParam) {
        ArrayList<LoanOrderVo.Load> list = ((LoanOrderVo) orderParam.data).Body;
        // An empty page ends the loading, like a short one.
        if (list.size() != 0 && list.size() >= 1) {
            activity.orders.addAll(list);
            activity.adapter.notifyDataSetChanged();
            if (list.size() >= activity.pageSize) {
                activity.loadState = 1; //加载进行
            } else {
                activity.loadState = 2; //加载结束
            }
        } else {
            activity.loadState = 2; //加载结束
        }
        // Both indicators are always closed, including when the page was empty.
        activity.recyclerView.setRefreshing(false);
        activity.recyclerView.setPullLoadMoreCompleted();
    }
}
