/*
 * Shows the logged-in customer's loan orders in a pull-to-refresh list, fetched five at a time.
 * The first page comes through FirstPageCall, which also switches between the list and an
 * empty-state layout; further pages come through NextPageCall when the list asks for more. Both
 * callbacks append to the shared orders list that the adapter displays, and both set loadState.
 * onLoadMore reads loadState to decide whether to request the next pageNo or report that nothing
 * is left.
 */
package cn.brivenix.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.brivenix.R;
import cn.brivenix.adapter.LoanOrderAdapter;
import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.LoanOrderParam;
import cn.brivenix.data.vo.LoanOrderVo;
import cn.brivenix.data.vo.LoginByPhoneVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.view.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LoanOrderActivity extends BaseActivity implements View.OnClickListener,PullLoadMoreRecyclerView.PullLoadMoreListener{

    private ImageView titleLeft;
    private String custId;  //用户ID
    //订单请求参数
    private LoanOrderParam orderParam;
    //是否是第一次加载。
    private boolean isFirstLoad = true;
    /**
     * Read once when the activity is built; if no user info is stored, custId stays null and is
     * sent that way.
     */
    private LoginByPhoneVo.Body loginBody = BaseService.getInstance().userInfo;
    //标题
    private TextView titleText;
    //列表数据
    List<LoanOrderVo.Load> orders = new ArrayList<LoanOrderVo.Load>();
    PullLoadMoreRecyclerView recyclerView;
    LoanOrderAdapter adapter;
    private int pageNo = 1;
    int pageSize = 5;   //每页条数
    /**
     * Starts at 0 before any reply sets it.
     */
    int loadState;  //页数加载进行中状态   1.进行 2.加载完毕
    RelativeLayout emptyLayout; //没有订单


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan);

        //初始化View
        initViews();

        Window window = getWindow();
        setStatusBarStyle(window,true);
        setStatusBarTextStyle(window, true);
    }


    private void initViews(){
        if (loginBody != null) {
            custId = loginBody.custId;
        }

        titleLeft = (ImageView) findViewById(R.id._title_left);
        titleLeft.setOnClickListener(this);
        emptyLayout = (RelativeLayout) findViewById(R.id.order_no_rl);
        recyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.pullLoadMoreRecyclerView);
        recyclerView.setFooterViewText("loading");

        recyclerView.setLinearLayout();

        adapter = new LoanOrderAdapter(this, orders);
        recyclerView.setAdapter(adapter);
        titleText = (TextView) findViewById(R.id._title_et);
        titleText.setText("借款订单");
        // The listener is registered before the first request, so pulls during that load already
        // reach onRefresh and onLoadMore.
        recyclerView.setOnPullLoadMoreListener(this);
        //request order data
        requestFirstPage();

    }

    /**
     * 请求订单第一页数
     */
    private void requestFirstPage() {
        NetReq netReq = new NetReq(this);
        // A new param object is built on each call from the current pageNo and pageSize fields, so
        // callers must set pageNo first.
        orderParam = new LoanOrderParam();
        orderParam.data = new LoanOrderVo();
        orderParam.custId = custId;
        orderParam.pageNo = pageNo;
        orderParam.pageSize = pageSize;
        orderParam.show = false;
        netReq.request(orderParam, new FirstPageCall(this));
    }

    /**
     * 请求更多订单数
     */
    private void requestNextPage(){
        NetReq netReq = new NetReq(this);
        orderParam = new LoanOrderParam();
        orderParam.data = new LoanOrderVo();
        orderParam.custId = custId;
        orderParam.pageNo = pageNo;
        orderParam.pageSize = pageSize;
        orderParam.show = false;
        netReq.request(orderParam, new NextPageCall(this));
    }

    //监听
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id._title_left:
                onBackPressed();
                overridePendingTransition(R.anim.donot_move, R.anim.slide_out_from_right);
                break;
            default:
                break;
        }
    }

    /**
     * 下刷新加载第一页数
     */
    @Override
    public void onRefresh() {
        // The list is emptied before page 1 is requested, so the first-page callback's addAll does
        // not append onto old entries.
        pageNo = 1;
        orders.clear();
        requestFirstPage();
    }

    /**
     * 加载更多请求
     */
    @Override
    public void onLoadMore() {
        // pageNo is advanced before the request, e.g. after a full first page the next call asks
        // for page 2. While loadState is still 0, neither branch runs.
        if (loadState == 1) {
            pageNo++;
            requestNextPage();
        } else if (loadState == 2) {
            recyclerView.setPullLoadMoreCompleted();
            Toast.makeText(this, "没有更多订单了～", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles page 1 replies, both from creation and from a refresh.
     */
    static class FirstPageCall extends NetReq.NetCall {
        final LoanOrderActivity activity;

        FirstPageCall(LoanOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void back(BaseParam param) {
            onOrdersLoaded((LoanOrderParam) param);
        }

        public void onOrdersLoaded(LoanOrderParam orderParam) {
            ArrayList<LoanOrderVo.Load> list = orderParam.data.Body;
            // An empty first page hides the list and shows the empty layout, leaving loadState as
            // it was.
            if (list.size() == 0) {
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.recyclerView.setVisibility(View.GONE);
            } else {
                activity.emptyLayout.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.VISIBLE);
                if (list.size() != 0 && list.size() >= 1) {
                    activity.orders.addAll(list);
                    activity.adapter.notifyDataSetChanged();
                    // A full page means more may follow: with pageSize 5, a page of 5 items sets
                    // state 1 and a page of 3 items sets state 2.
                    if (list.size() >= activity.pageSize) {
                        activity.loadState = 1;
                    } else {
                        activity.loadState = 2;
                    }
                }
            }
            // The refresh and load-more indicators are both cleared for every reply, empty or not,
            // so the list stops showing progress.
            activity.recyclerView.setRefreshing(false);
            activity.recyclerView.setPullLoadMoreCompleted();
        }
    }

    /**
     * Handles replies to requestNextPage. Unlike the first-page handler, it never toggles the
     * empty layout, so earlier pages stay visible when this page is empty.
     */
    static class NextPageCall extends NetReq.NetCall {
        final LoanOrderActivity activity;

        NextPageCall(LoanOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void back(BaseParam param) {
            onMoreOrdersLoaded((LoanOrderParam) param);
        }

        public void onMoreOrdersLoaded(LoanOrderParam orderParam) {
            ArrayList<LoanOrderVo.Load> list = orderParam.data.Body;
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
            activity.recyclerView.setRefreshing(false);
            activity.recyclerView.setPullLoadMoreCompleted();
        }
    }
}
