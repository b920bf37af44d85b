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
import cn.brivenix.data.param.LoanOrderParam;
import cn.brivenix.data.vo.LoanOrderVo;
import cn.brivenix.data.vo.LoginByPhoneVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.view.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of the user's loan orders, with pull-to-refresh and load-more.
 */
public class LoanOrderActivity extends BaseActivity implements View.OnClickListener,PullLoadMoreRecyclerView.PullLoadMoreListener{

    private ImageView titleLeft;
    private String custId;  //用户ID
    //订单请求参数
    private LoanOrderParam orderParam;
    //是否是第一次加载。
    private boolean isFirstLoad = true;
    /**
     * Read once when the activity is created. If it is null, custId stays null and is sent as null
     * in every request.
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
     * Starts at 0, which is neither state. Until the first non-empty page arrives, onLoadMore
     * neither requests nor reports the end.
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
        recyclerView.setOnPullLoadMoreListener(this);
        //request order data
        requestFirstPage();

    }

    /**
     * 请求订单第一页数
     */
    private void requestFirstPage() {
        NetReq netReq = new NetReq(this);
        orderParam = new LoanOrderParam();
        orderParam.data = new LoanOrderVo();
        orderParam.custId = custId;
        orderParam.pageNo = pageNo;
        orderParam.pageSize = pageSize;
        orderParam.show = false;
        netReq.request(orderParam, new LoanOrderActivity$1(this));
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
        netReq.request(orderParam, new LoanOrderActivity$2(this));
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
        // Page number and list are reset before the request, so the refreshed first page is not
        // appended after the old rows.
        pageNo = 1;
        orders.clear();
        requestFirstPage();
    }

    /**
     * 加载更多请求
     */
    @Override
    public void onLoadMore() {
        if (loadState == 1) {
            // pageNo is advanced before the request is sent. If that request returns nothing, the
            // counter still stays advanced.
            pageNo++;
            requestNextPage();
        } else if (loadState == 2) {
            // Closes the load-more footer straight away, since no request will finish and close
            // it.
            recyclerView.setPullLoadMoreCompleted();
            Toast.makeText(this, "没有更多订单了～", Toast.LENGTH_SHORT).show();
        }
    }
}
