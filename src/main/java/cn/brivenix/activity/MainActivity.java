/*
 * Runs the home screen: a drawer layout whose side panel shows a user header and whose main area
 * shows data views that MainData fills. onCreate binds views, requests storage permissions, styles
 * the status bar, registers for bus events and attaches the drawer listener. onStart refetches the
 * user from a stored token and rebuilds MainData. Most clicks check the shared BaseService
 * userInfo and send a logged-out user to LoginActivity instead. Photo results return through
 * onActivityResult into PhotoService, and UserInfoCall writes fetched user data back into
 * BaseService and preferences.
 */
package cn.brivenix.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.data.MainData;
import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.GetCustInfoByTokenParam;
import cn.brivenix.data.vo.FirstEvent;
import cn.brivenix.data.vo.LoginByPhoneVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.CheckDataService;
import cn.brivenix.services.CommonService;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.services.upload.PhotoService;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * requestPermission and the status bar helpers called in onCreate come from BaseActivity.
 */
public class MainActivity extends BaseActivity {

    @Bind(R.id.id_drawerlayout2)
    DrawerLayout idDrawerlayout2;
    @Bind(R.id.system_notify_sign)
    ImageView systemNotifySign;
    @Bind(R.id.login_normal)
    ImageView loginNormal;
    @Bind(R.id.tv_realname_noramal)
    TextView tvRealnameNoramal;
    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.tv_authentication_ing)
    TextView tvAuthenticationIng;
    @Bind(R.id.iv_my_avatar)
    ImageView ivMyAvatar;
    @Bind(R.id.position_txt)
    TextView positionTxt;
    @Bind(R.id.quota_used)
    TextView quotaUsed;
    @Bind(R.id.surplus_txt)
    TextView surplusTxt;
    @Bind(R.id.describe_txt)
    TextView describeTxt;
    @Bind(R.id.repayment_num)
    TextView repaymentNum;
    @Bind(R.id.repayment_date)
    TextView repaymentDate;
    @Bind(R.id.repayment_size)
    TextView repaymentSize;
    /**
     * Recreated on every onStart, so handlers and UserInfoCall use whichever instance the latest
     * onStart built. It is null until the first onStart.
     */
    MainData mainData;
    @Bind(R.id.rl_me_back)
    RelativeLayout rlMeBack;

    /**
     * Both services are built during field initialisation with this, before onCreate runs or any
     * view is bound. Views reach them later as method arguments, as in setUserInfo and
     * showCroppedPhoto.
     */
    PhotoService photoService = new PhotoService(this);

    CheckDataService checkDataService = new CheckDataService(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must follow setContentView, because binding finds the ids in the inflated layout. It
        // must also precede setupDrawerListener, which uses idDrawerlayout2.
        ButterKnife.bind(this);
        requestPermission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"
                , "android.permission.READ_EXTERNAL_STORAGE"});

        Window window = getWindow();
        setStatusBarStyle(window, true);
        setStatusBarTextStyle(window, true);

        // The isRegistered check avoids a second register call, which the bus rejects for a
        // subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        setupDrawerListener();


    }

    /**
     * Every event is logged, but only a message equal to "ok" reloads the user. The subscription
     * lasts from onCreate to onDestroy, so events also arrive while the screen is stopped.
     */
    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        Log.e("AA", event.getMsg());
        if (event.getMsg().equals("ok")) {
            loadUserInfo();
        }

    }


    /**
     * setDrawerListener keeps a single listener, so calling this again replaces the earlier
     * DrawerHeaderListener rather than adding another one.
     */
    public void setupDrawerListener() {
        idDrawerlayout2.setDrawerListener(new DrawerHeaderListener(this));

    }


    /**
     * Runs each time the screen becomes visible, so returning from login or any other screen
     * refetches the user and the data views. loadUserInfo only sends a request; its reply later
     * calls setData on mainData.
     */
    @Override
    protected void onStart() {
        super.onStart();


        loadUserInfo();

        // MainData is given the four repayment views here; setData then hands it the remaining
        // summary views and the notification icon.
        mainData = new MainData(this, describeTxt, repaymentNum, repaymentDate, repaymentSize);


        mainData.setData(positionTxt, quotaUsed, surplusTxt, systemNotifySign);


        mainData.getLoans();

        // Fills the drawer header from the current userInfo. DrawerHeaderListener repeats the same
        // call each time the drawer opens.
        checkDataService.setUserInfo(ivMyAvatar, loginNormal, tvRealnameNoramal, tvTel, tvAuthenticationIng, rlMeBack);


    }


    /**
     * On each gain of focus with a user loaded, oldStatus 1 marks a pending expiry notice.
     * Clearing the flag before the popup stops a repeat on the next focus and also blocks the
     * second check. For example, with oldStatus 1, zfbStatus 0 and mobileStatus 0, only the first
     * popup appears.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus == true) {
            if (BaseService.getInstance().userInfo != null) {
                if (BaseService.getInstance().userInfo.oldStatus == 1 && BaseService.getInstance().userInfo.zfbStatus == 0) {
                    BaseService.getInstance().userInfo.oldStatus = 0;
                    checkDataService.showOverduePopup("支付宝认证已过期", "支付宝认证两个月认证一次，认证完成后才可进行借款操作");
                }

                if (BaseService.getInstance().userInfo.oldStatus == 1 && BaseService.getInstance().userInfo.mobileStatus == 0) {
                    BaseService.getInstance().userInfo.oldStatus = 0;
                    checkDataService.showOverduePopup("运营商认证已过期", "运营商认证六个月认证一次，认证完成后才可进行借款操作");
                }

            }
        }
    }

    /**
     * Each listed id must exist in the layout, because the binder requires every one. Cases that
     * need a user check userInfo and otherwise open LoginActivity. Rate inquiry and about us open
     * without that check, and login_normal always opens LoginActivity.
     */
    @OnClick({R.id.left_slidingbtn, R.id.loan_order_rl, R.id.repayment_rl, R.id.rl_authentication, R.id.rl_rate_inquiry
            , R.id.rl_about_us, R.id.rl_set, R.id.rl_loan, R.id.ll_loan_repay, R.id.system_notify_sign
            , R.id.iv_my_avatar, R.id.login_normal})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_slidingbtn:
                idDrawerlayout2.openDrawer(Gravity.LEFT);
                break;
            case R.id.system_notify_sign://系统消息

                if (BaseService.getInstance().userInfo != null) {
                    systemNotifySign.setBackgroundResource(R.drawable.ic_un_message);

                    Intent intent = new Intent(this, SystemNotifyActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                }
                break;
            case R.id.loan_order_rl://借款跳转

                if (BaseService.getInstance().userInfo != null) {
                    Intent intent = new Intent(this, LoanOrderActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                }
                break;
            case R.id.repayment_rl://还款跳转

                if (BaseService.getInstance().userInfo != null) {
                    Intent intent = new Intent(this, RepaymentTotalActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                }
                break;
            case R.id.ll_loan_repay://借款详情

                if (BaseService.getInstance().userInfo != null) {
                    // Opening the detail view is delegated to mainData; this case starts no
                    // activity itself.
                    mainData.BMdetail();
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                }
                break;
            case R.id.rl_loan://刷新加载

                if (BaseService.getInstance().userInfo != null) {
                    refreshData();
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                }
                break;
            case R.id.iv_my_avatar://更换头像
                if (BaseService.getInstance().userInfo != null) {
                    photoService.choosePhoto();
                } else {

                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }

                // The drawer is closed whether or not a user is loaded. The authentication and
                // settings cases do the same after their branch.
                idDrawerlayout2.closeDrawer(Gravity.LEFT);

                break;
            case R.id.login_normal://登录

                idDrawerlayout2.closeDrawer(Gravity.LEFT);
                Intent intent_ = new Intent(this, LoginActivity.class);
                startActivity(intent_);
                break;

            case R.id.rl_authentication://跳转到认证

                if (BaseService.getInstance().userInfo != null) {
                    Intent intent1 = new Intent(this, AuthCenterActivity.class);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(this, LoginActivity.class);
                    startActivity(intent1);
                }
                idDrawerlayout2.closeDrawer(Gravity.LEFT);

                break;
            case R.id.rl_rate_inquiry://费率查询

                Intent intent2 = new Intent(this, RateInquiryActivity.class);
                startActivity(intent2);
                idDrawerlayout2.closeDrawer(Gravity.LEFT);

                break;
            case R.id.rl_about_us://关于我们

                Intent intent3 = new Intent(this, AboutUsActivity.class);
                startActivity(intent3);
                idDrawerlayout2.closeDrawer(Gravity.LEFT);

                break;
            case R.id.rl_set://设置

                if (BaseService.getInstance().userInfo != null) {
                    Intent intent4 = new Intent(this, MySetActivity.class);
                    startActivity(intent4);
                } else {
                    Intent intent4 = new Intent(this, LoginActivity.class);
                    startActivity(intent4);
                }
                idDrawerlayout2.closeDrawer(Gravity.LEFT);


                break;
        }

    }

    /**
     * The refresh case reaches mainData.upData through this method, so it relies on onStart having
     * already assigned mainData.
     */
    private void refreshData() {
        mainData.upData();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than RESULT_CANCELED, not only RESULT_OK, is processed.
        if (resultCode != RESULT_CANCELED) {
            // Only request codes 0, 1 and 2 are handled; any other code goes straight to super.
            switch (requestCode) {
                // 如果是直接从相册获取
                case 0:
                    photoService.cropPhoto(data.getData());
                    break;
                // 如果是调用相机拍照时
                case 1:
                    // The camera result ignores data and reads the fixed image.jpg in the public
                    // DCIM folder, so the capture must have been saved there. Without mounted
                    // storage, only a toast is shown.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                        File tempFile = new File(path, "image.jpg");
                        photoService.cropPhoto(Uri.fromFile(tempFile));
                    } else {
                        Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // 取得裁剪后的图片
                case 2:
                    // A null data is skipped only for the crop result, and the avatar then stays
                    // unchanged.
                    if (data != null) {
                        photoService.showCroppedPhoto(data, ivMyAvatar);
                    }
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the isUpdate key in the isUpdate preferences file to false whenever this activity
        // is destroyed. apply writes the value asynchronously.
        SharedPreferences spn = getSharedPreferences("isUpdate", MODE_PRIVATE); //获取sp
        SharedPreferences.Editor editorn = spn.edit();
        editorn.putBoolean("isUpdate", false);
        editorn.apply();

        // Pairs with the guarded register in onCreate and stops events from reaching a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A request is sent only when a user is already loaded and a stored token is non-empty. A
     * missing key returns the empty default and is treated like no token, so a logged-out start
     * fetches nothing.
     */
    private void loadUserInfo() {

        if (BaseService.getInstance().userInfo != null) {

            //已登录
            SharedPreferences sp = getSharedPreferences("token", MODE_PRIVATE); //获取sp
            String token = sp.getString("token", "");
            if (!"".equals(token)) {

                GetCustInfoByTokenParam param = new GetCustInfoByTokenParam();
                // The stored token goes into BaseService before the request is sent. UserInfoCall
                // later replaces it with the token from the reply.
                BaseService.getInstance().token = token;
                param.data = new LoginByPhoneVo();

                NetReq netReq = new NetReq(this);
                netReq.request(param, new UserInfoCall(this));
            }


        }

    }

    /**
     * Static nested class with an explicit activity reference, so it can reach the package-visible
     * views and checkDataService. Only the drawer-open callback does any work.
     */
    static class DrawerHeaderListener implements DrawerLayout.DrawerListener {
        final MainActivity activity;

        DrawerHeaderListener(final MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDrawerClosed(final View view) {
        }

        @Override
        public void onDrawerOpened(final View view) {
            // The same header views that onStart gives setUserInfo.
            activity.checkDataService.setUserInfo(activity.ivMyAvatar, activity.loginNormal, activity.tvRealnameNoramal, activity.tvTel, activity.tvAuthenticationIng, activity.rlMeBack);
        }

        @Override
        public void onDrawerSlide(final View view, final float slideOffset) {
        }

        @Override
        public void onDrawerStateChanged(final int newState) {
        }
    }

    /**
     * Callback for the token request. back receives the filled parameter object and casts it to
     * the type that loadUserInfo sent.
     */
    static class UserInfoCall extends NetReq.NetCall {
        final MainActivity activity;

        UserInfoCall(final MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void back(final BaseParam baseParam) {
            this.saveUserInfo((GetCustInfoByTokenParam)baseParam);
        }

        public void saveUserInfo(final GetCustInfoByTokenParam getCustInfoByTokenParam) {
            // A reply without a body changes nothing: userInfo, the token and the stored
            // preference all keep their old values.
            if (getCustInfoByTokenParam.data.body != null) {
                final LoginByPhoneVo.Body body = getCustInfoByTokenParam.data.body;
                // countAuthItems runs on the body before it is published as the shared userInfo,
                // so readers of BaseService see it only after that step.
                CommonService.countAuthItems(body);
                BaseService.getInstance().userInfo = body;
                BaseService.getInstance().token = body.token;
                // Uses the same "token" file and key that loadUserInfo reads.
                final SharedPreferences sharedPreferences = activity.getSharedPreferences("token", MODE_PRIVATE);
                final SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("token", body.token);
                edit.apply();
                // Only the summary views and the notification icon are refreshed here. The drawer
                // header updates on the next drawer opening or onStart.
                activity.mainData.setData(activity.positionTxt, activity.quotaUsed, activity.surplusTxt, activity.systemNotifySign);
            }
        }
    }
}
