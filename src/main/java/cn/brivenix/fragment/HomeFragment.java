/*
 * Drives the home tab. onCreateView binds the views and calls initViews, which finds the carousel
 * child fragment, sets up the global ImageLoader and requests banners; BannersLoadCall later hands
 * them to showBanners. onResume re-reads the stored token and asks CustInfoCall to refresh the
 * BaseService user, after which initViews and refreshCreditInfo run again. The loan button takes a
 * second path through LoanCustInfoCall, which refreshes the user and the limits before
 * checkLoanEligibility picks one of two loan screens, a toast or the auth popup. State is shared
 * through the BaseService singleton and the "token" SharedPreferences file.
 */
package cn.brivenix.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.activity.LoanNextActivity;
import cn.brivenix.activity.LoanOrderActivity;
import cn.brivenix.activity.LoginActivity;
import cn.brivenix.activity.MyLoanActivity;
import cn.brivenix.activity.RepaymentTotalActivity;
import cn.brivenix.activity.SystemNotifyActivity;
import cn.brivenix.bean.DaoSession;
import cn.brivenix.bean.SystemNotify;
import cn.brivenix.bean.SystemNotifyDao;
import cn.brivenix.data.param.ActivityImgsParam;
import cn.brivenix.data.param.GetCustInfoByTokenParam;
import cn.brivenix.data.vo.ImageVo;
import cn.brivenix.data.vo.LoginByPhoneVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.InitService;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.utils.ViewFactory;
import cn.brivenix.viewpager.CycleViewPager;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.Query;

/**
 * Home tab fragment: shows the credit limits, the unread-notice badge and the banner carousel, and
 * gates every entry button on BaseService userInfo being non-null (logged in).
 */
public class HomeFragment extends BaseFragment {

    private View            rootView;
    /**
     * Package-private because BannerListener reads isCycle from it. It is set from the child
     * fragment manager in initViews, so it is null until then.
     */
    CycleViewPager          cycleViewPager;
    /**
     * Replaced wholesale by BannersLoadCall with the response list, which may be null; showBanners
     * only runs once it is non-empty.
     */
    ArrayList<ImageVo.Image> advertisements;

    private ActivityImgsParam activityImgsParam;

    /**
     * Padded copy of the banners for the cycling pager, two entries longer than advertisements. It
     * is cleared in loadBanners, showBanners and onStop.
     */
    private List<ImageView> advertisementImageViews = new ArrayList<>();

    private CycleViewPager.ImageCycleViewListener
        advertisementListener = new BannerListener(this);

    /**
     * Credit values here are whole yuan, taken from userInfo amounts that are in hundredths of a
     * yuan.
     */
    private int    authedCredit;                            //授信额度
    private int    usedCredit;                              //已用额度
    /**
     * Read later by checkLoanEligibility, so it holds the value from the last refreshCreditInfo
     * run. It stays 0 if that never ran with a user.
     */
    private int    surplusCredit;                           //可用额度

    private SystemNotifyDao systemNotifyDao;
    private Query<SystemNotify> systemNotifyQuery;
    private List<SystemNotify> systemNotifyList;


    @Bind(R.id.system_notify_sign)
    ImageView      systemNotifySign;
    @Bind(R.id.position_tv)
    TextView       positionTv;
    @Bind(R.id.position_txt)
    TextView       positionTxt;
    @Bind(R.id.surplus_limit)
    TextView       surplusLimit;
    @Bind(R.id.surplus_txt)
    TextView       surplusTxt;
    @Bind(R.id.loan_btn)
    TextView       loanBtn;
    @Bind(R.id.loan_order_rl)
    RelativeLayout loanOrderRl;
    @Bind(R.id.repayment_rl)
    RelativeLayout repaymentRl;
    @Bind(R.id.container)
    LinearLayout   container;

    @Bind(R.id.system_notify_number)
    TextView systemNotifyNumber;         //系统消息未读条数
    @Bind(R.id.surplus_limit_rl)
    LinearLayout surplusLimitRl;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, null);
        // Must come before refreshCreditInfo, which writes to the bound TextViews and badge;
        // onStart runs after this.
        ButterKnife.bind(this, rootView);
        initViews();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start so credit and the badge reflect the latest userInfo; it does nothing
        // while logged out.
        refreshCreditInfo();
    }

    //刷新用户额度信息
    public void refreshCreditInfo() {
        //用户信息('授信总金额','已使用额度','可以额度')
        if (BaseService.getInstance().userInfo != null) {
            //额度单位为百分之一元,这里显示到元
            //如果用户未登录时候，显示默认值，登录之后获取真实的读取情况。
            //查询系统通知 是否有未读消息
            DaoSession daoSession = InitService.getInstance(getActivity()).getDaoSession();
            systemNotifyDao  = daoSession.getSystemNotifyDao();

            String phone = BaseService.getInstance().userInfo.phoneNo;
            // Matches notices whose Type is "1" or whose Phone is the logged-in user's number, and
            // only among rows with Isread "1".
            systemNotifyQuery = systemNotifyDao.queryBuilder()
                    .whereOr(SystemNotifyDao.Properties.Type.eq("1"),
                        SystemNotifyDao.Properties.Phone.eq(phone))
                    .where(SystemNotifyDao.Properties.Isread.eq("1")).build();
            systemNotifyList = systemNotifyQuery.list();
            // Only ever shows the badge. An empty result leaves its visibility as it was; it is
            // hidden only when the notice icon is tapped.
            if (systemNotifyList.size() > 0) {
                systemNotifyNumber.setVisibility(View.VISIBLE);
            }

            //计算额度
            authedCredit = BaseService.getInstance().userInfo.authedCredit/100;
            // Each division truncates toward zero, so usedCredit 50099 cents gives 500.
            usedCredit = BaseService.getInstance().userInfo.usedCredit/100;
            // The difference is taken in cents before dividing, so authed 150050 and used 50099
            // give 99951 / 100 = 999, not 1500 - 500 = 1000. It goes negative when used exceeds
            // authed.
            surplusCredit = (BaseService.getInstance().userInfo.authedCredit - BaseService.getInstance().userInfo.usedCredit) / 100;

            // The ".00" suffix is fixed text because the value is already truncated to whole yuan;
            // 150050 cents shows as "1500.00".
            positionTxt.setText(Integer.toString(authedCredit) + ".00");
            // A negative surplus displays as a bare "0" without the ".00" suffix, while the field
            // itself keeps the negative value.
            if (surplusCredit < 0) {
                surplusTxt.setText("0");
            } else {
                surplusTxt.setText(Integer.toString(surplusCredit) + ".00");
            }

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    // 初始化广告条Views
    final void initViews() {
        //获取fragment图片列表
        cycleViewPager = (CycleViewPager)getChildFragmentManager().
                findFragmentById(R.id.fragment_cycle_viewpager_content);

        initImageLoader();

        // Every initViews call, including the one CustInfoCall makes after each refresh, sends a
        // new banner request.
        loadBanners();
    }

    private void loadBanners() {
        advertisementImageViews.clear();

        // The request carries an empty ImageVo. BannersLoadCall overwrites advertisements with its
        // body and calls showBanners only when the list is non-empty.
        activityImgsParam = new ActivityImgsParam();
        activityImgsParam.data = new ImageVo();
        NetReq req = new NetReq(getActivity());
        req.request(activityImgsParam, new BannersLoadCall(this));
    }

	/**
	 * Needs advertisements to be non-null and non-empty, as get(size - 1) and get(0) would throw
	 * otherwise. The views are laid out as last, all banners, first: banners A, B, C give C, A, B,
	 * C, A, five views, so the cycling pager can wrap at either end. A single banner A gives A, A,
	 * A.
	 */
	final void showBanners() {
        advertisementImageViews.clear();

        //将最后一个ImageView添加进来
        advertisementImageViews.add(ViewFactory.createImageView(getContext(),
                advertisements.get(advertisements.size() - 1).coverImg));
        for (int i = 0; i < advertisements.size(); i++) {
            advertisementImageViews.add(ViewFactory.createImageView(getContext(),
                    advertisements.get(i).coverImg));
        }
        //将第一个ImageView添加进来
        advertisementImageViews.add(ViewFactory.createImageView(getContext(),
                advertisements.get(0).coverImg));

        //设置循环，在调用setData方法前调用
        cycleViewPager.setCycle(true);
        cycleViewPager.setData(advertisementImageViews, advertisements, advertisementListener);
        //设置轮播

        if (advertisements.size() > 1) {
            // Auto-scrolling runs only when there is more than one banner; with one banner the
            // pager stays still.
            cycleViewPager.setWheel(true);
        } else {
            cycleViewPager.setWheel(false);
        }

        //设置轮播时间
        cycleViewPager.setInterval(5000);
        //设置圆点指示图标组
        cycleViewPager.layoutIndicator();
    }

    private void initImageLoader() {
        // A stub shows while loading, and the advertisement drawable stands in for empty or failed
        // URIs. Images are cached both in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_stub) //设置图片在加载过程中的显示图片
                .showImageForEmptyUri(R.drawable.advertisement) //设置加载地址为空时的显示图片
                .showImageOnFail(R.drawable.advertisement)   //设置加载过程中发生错误的显示图片
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        // LIFO loads the most recently requested images first. Disk cache files are named by an
        // MD5 of the image URI, and only one size per image is kept in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getContext())
                .defaultDisplayImageOptions(options)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)//设置加载过程中UIL使用的队列是采用FIFO 还是 LIFO
                .build();

        ImageLoader.getInstance().init(config);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops the fragment's references to the banner views on each stop; showBanners rebuilds
        // them after the next banner reply.
        advertisementImageViews.clear();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-fetches customer info on each resume when a token is stored; an empty token skips the
        // request and leaves userInfo as it is.
        fetchCustInfo();
    }


    @OnClick({R.id.system_notify_sign, R.id.loan_order_rl, R.id.repayment_rl, R.id.loan_btn})
    public void onViewClicked(View view) {

        // The first three cases open their screen when userInfo is non-null and LoginActivity
        // otherwise, both sliding in from the right. The loan case refreshes the user first.
        switch (view.getId()) {
            case R.id.system_notify_sign:

               if(BaseService.getInstance().userInfo != null){
                   // Hidden before leaving; the next refreshCreditInfo on return shows it again if
                   // the query still finds rows.
                   systemNotifyNumber.setVisibility(View.GONE);

                   //进入系统消息页面
                   Intent intent = new Intent(getContext(), SystemNotifyActivity.class);
                   startActivity(intent);
                   getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
               }else{
                   Intent intent = new Intent(getContext(), LoginActivity.class);
                   startActivity(intent);
                   getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
               }
                break;
            case R.id.loan_order_rl:

                if(BaseService.getInstance().userInfo != null){
                    //查看订单
                    Intent intent = new Intent(getContext(), LoanOrderActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                }else{
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                }

                break;
            case R.id.repayment_rl:

                if(BaseService.getInstance().userInfo != null){
                    //还款
                    Intent intent = new Intent(getContext(), RepaymentTotalActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                }else{
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                }

                break;
            case R.id.loan_btn:

                if(BaseService.getInstance().userInfo != null){
                    //点击去借款，首先判断是否认证过，未认证，先去认证，
                    //认证过，判断。
                    fetchCustInfoThenCheck();

                }else{
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                }

                break;
        }
    }

    //刷新用户信息
    private void fetchCustInfo() {
        // An empty default marks a missing token, and that case skips the request entirely.
        String token = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE).
                getString("token", "");
        if (!"".equals(token)) {
            GetCustInfoByTokenParam custInfoParam = new GetCustInfoByTokenParam();
            BaseService.getInstance().token = token;
            custInfoParam.data = new LoginByPhoneVo();
            NetReq req = new NetReq(getActivity());
            // On success CustInfoCall stores the new user and token, then calls initViews, which
            // requests the banners again.
            req.request(custInfoParam, new CustInfoCall(this));
        }
    }

    //刷新用户信息后，再检查借款资格
    private void fetchCustInfoThenCheck() {
        String token = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE).
                getString("token", "");
        if (!"".equals(token)) {
            GetCustInfoByTokenParam custInfoParam = new GetCustInfoByTokenParam();
            BaseService.getInstance().token = token;
            custInfoParam.data = new LoginByPhoneVo();
            NetReq req = new NetReq(getActivity());
            // Same request as fetchCustInfo with a different handler, which ends in
            // checkLoanEligibility rather than initViews.
            req.request(custInfoParam, new LoanCustInfoCall(this));
        }
    }


    /**
     * Assumes userInfo is non-null; callers reach it only after setting userInfo from a non-null
     * response body.
     */
    final void checkLoanEligibility(){
        //判断是否完成四项认证，是否有可用额度，是否完善亲友信息，三种信息都具备，
        //点击借款，才进行借款流程，如果四项，部分未认证，提示去认证
        if (BaseService.getInstance().userInfo.certificationStatus == 2 &&
                BaseService.getInstance().userInfo.cardBindStatus == 2 &&
                BaseService.getInstance().userInfo.mobileStatus == 2 &&
                BaseService.getInstance().userInfo.zfbStatus == 2) {

            //如果亲友信息完整,提示去借款，
            //如果亲友信息不完整，提示去完善亲友信息,
            if (surplusCredit > 0) {
                // Reached when all four statuses equal 2 and the surplus is positive. A
                // hasElinkman of 1 goes to LoanNextActivity; any other value goes to
                // MyLoanActivity.
                if (BaseService.getInstance().userInfo.hasElinkman == 1) {
                    Intent intent = new Intent(getContext(), LoanNextActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                } else {
                    Intent intent = new Intent(getContext(), MyLoanActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                }
            } else {
                // Reached when surplusCredit is 0 or below, which includes having less than one
                // yuan left: authed 100050 and used 100000 give 50 / 100 = 0.
                Toast.makeText(getActivity(), "您的信用额度已全部用完", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Shown when any of the four statuses differs from 2, whatever the credit.
            showAuthPopup();
        }
    }


    //显示认证弹窗
    public void showAuthPopup(){
        View view = View.inflate(getActivity(), R.layout.item_authentication,null);
        TextView tv_wait = (TextView) view.findViewById(R.id.tv_wait);
        TextView tv_authentication = (TextView) view.findViewById(R.id.tv_authentication_now);

        // The one window is handed to both listeners, so either button closes this popup.
        final PopupWindow pop = showPopupWindow(view, Gravity.CENTER);

        tv_wait.setOnClickListener(new DismissPopupListener(this, pop));

        tv_authentication.setOnClickListener(new AuthNowListener(this, pop));

    }
}
