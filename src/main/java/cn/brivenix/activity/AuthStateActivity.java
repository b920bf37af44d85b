/*
 * Shows the outcome of one verification step, chosen by the integer extra auth_type (0 real-name,
 * 1 bank card, 2 carrier, 3 Alipay), above a grid of apps fetched from the server. onCreate binds
 * the views, asks the presenter for the step's detail and separately starts the app-list request.
 * When the presenter calls back showAuthDetail, showAuthResult rebuilds the response body as the
 * step's own detail class. It then picks a layout from the auth_state extra: value 2 fills the
 * success panel, value 1 shows the submitted-at line, and any other value shows the failure reason
 * and a retry action. Both extras are read from the intent on every call rather than cached in
 * fields.
 */
package cn.brivenix.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.activity.iview.IAuthStateView;
import cn.brivenix.adapter.AppAdapter;
import cn.brivenix.data.param.AppParam;
import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.vo.AppVo;
import cn.brivenix.data.vo.GetAuthDetailVo;
import cn.brivenix.present.AuthStatePresentImpl;
import cn.brivenix.present.IAuthStatePresent;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.view.PicassoLoader;

import com.alibaba.fastjson.JSON;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements IAuthStateView so the presenter can hand the fetched detail back through
 * showAuthDetail. The bound fields below are null until ButterKnife.bind runs in onCreate, so
 * nothing may touch them earlier.
 */
public class AuthStateActivity extends BaseActivity implements IAuthStateView {
    @Bind(R.id.bank_card_name)
    TextView bankCardName;
    @Bind(R.id.ll_bank_card)
    LinearLayout llBankCard;
    @Bind(R.id.rl_authentication_info)
    RelativeLayout rlAuthenticationInfo;
    @Bind(R.id.authentication_state_logo)
    ImageView authenticationStateLogo;
    @Bind(R.id.authentication_state_text)
    TextView authenticationStateText;
    @Bind(R.id.iv_oval)
    ImageView ivOval;
    @Bind(R.id.tv_authentication_progress)
    TextView tvAuthenticationProgress;
    @Bind(R.id.tv_result)
    TextView tvResult;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.rl_change_bank)
    RelativeLayout rl_change_bank;
    @Bind(R.id.auth_faild_ing)
    LinearLayout auth_faild_ing;
    @Bind(R.id.auth_success)
    LinearLayout auth_success;
    @Bind(R.id.btn_reauth)
    RelativeLayout btn_reauth;
    @Bind(R.id.auth_result_item1_key)
    TextView authResultItem1Key;
    @Bind(R.id.auth_result_item2_key)
    TextView authResultItem2Key;
    @Bind(R.id.auth_result_item3_key)
    TextView authResultItem3Key;
    @Bind(R.id.auth_result_item4_key)
    TextView authResultItem4Key;
    @Bind(R.id.auth_commit_item5_key)
    TextView authCommitItem5Key;
    @Bind(R.id.auth_result_item6_key)
    TextView authResultItem6Key;
    @Bind(R.id.auth_result_item1_val)
    TextView authResultItem1Val;
    @Bind(R.id.auth_result_item2_val)
    TextView authResultItem2Val;
    @Bind(R.id.auth_result_item3_val)
    TextView authResultItem3Val;
    @Bind(R.id.auth_result_item4_val)
    TextView authResultItem4Val;
    @Bind(R.id.auth_commit_item5_val)
    TextView authCommitItem5Val;
    @Bind(R.id.auth_result_item6_val)
    TextView authResultItem6Val;

    @Bind(R.id.bank_card_logo)
    ImageView bankCardLogo;
    @Bind(R.id.bank_card_no)
    TextView bankCardNo;
    @Bind(R.id.bank_card_add_time)
    TextView bankCardAddTime;
    @Bind(R.id.auth_content)
    TextView authContent;
    @Bind(R.id.ic_adopt)
    ImageView icAdopt;
    @Bind(R.id.ic_adopt1)
    ImageView icAdopt1;
    @Bind(R.id._title_left)
    ImageView TitleLeft;
    @Bind(R.id._title_et)
    TextView TitleEt;
    @Bind(R.id.ll_change_bank)
    LinearLayout llChangeBank;
    @Bind(R.id.ll_auth_result_item4_val)
    LinearLayout llAuthResultItem4val;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    /**
     * Display names indexed directly by auth_type 0–3. They feed the toolbar title and the
     * submitted and failed messages, so every index taken from auth_type has to stay within 0–3.
     */
    private final String[] authTypeNames = new String[]{"实名认证", "银行卡认证", "运营商认证", "支付宝认证"};
    /**
     * Assigned in loadAppList; each call replaces the previous request object.
     */
    private NetReq netReq;

    @Bind(R.id.app_recyclerview)
    RecyclerView appRecyclerview;
    @Bind(R.id.app_linear)
    LinearLayout appLinear;
    /**
     * Lays the app grid out three columns wide, with this activity as its context.
     */
    private GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
    /**
     * Backing list shared with appAdapter. The app-list callback appends to it and the item click
     * handler reads from it by position, so the adapter must be given this same instance.
     */
    List<AppVo.App> appList = new ArrayList<>();
    /**
     * Assigned in onCreate after loadAppList has been started, within the same onCreate call; the
     * app-list callback calls notifyDataSetChanged on it.
     */
    AppAdapter appAdapter ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_state);
        ButterKnife.bind(this);
        // The presenter receives this activity both as its context and as the view it reports back
        // to.
        presenter = new AuthStatePresentImpl(this, this);
        int auth_type = getIntent().getExtras().getInt("auth_type");
        // Maps auth_type 0, 1, 2, 3 to the request keys "cert", "bank", "carrier", "zfb", and any
        // other value falls back to "cert". For example, auth_type 2 requests "carrier".
        String type = auth_type == 0 ? "cert" : (auth_type == 1 ? "bank" : (auth_type == 2 ? "carrier" : (auth_type == 3 ? "zfb" : "cert")));
        // The result arrives later through showAuthDetail, which reads auth_type from the intent
        // again instead of reusing this local.
        presenter.requestAuthDetail(type);
        TitleEt.setText(authTypeNames[auth_type]);
        // Started before the adapter exists; its callback appends to appList and then notifies
        // appAdapter.
        loadAppList();
        appRecyclerview.setLayoutManager(layoutManager);
        appAdapter= new AppAdapter(this,appList);
        // A tap opens AppDownActivity with the tapped app's name and URL passed as the extras
        // "appName" and "appUrl".
        appAdapter.setOnItemClickListener(new AppAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //点击把相关信息传递跳转
                AppVo.App app=appList.get(position);
                Intent it=new Intent(AuthStateActivity.this,AppDownActivity.class);
                it.putExtra("appName",app.appName);
                it.putExtra("appUrl",app.appUrl);
                startActivity(it);
            }
        });
        appRecyclerview.setAdapter(appAdapter);
    }
    /**
     * Requests the app list with show false and type "1", supplying an empty AppVo as the holder
     * for the response. The callback appends the returned body to appList rather than replacing
     * its contents, so calling this again would add the same apps a second time.
     */
    private  void  loadAppList(){
        netReq = new NetReq(this);
        AppParam param = new AppParam();
        param.show = false;
        param.type = "1";
        param.data=new AppVo();
        netReq.request(param, new NetReq.NetCall() {
            @Override
            public void back(BaseParam param) {
                AppParam baseParam = (AppParam) param;
                // The callback receives a BaseParam, so the param is cast back to reach the body
                // list.
                List<AppVo.App> list=baseParam.data.body;
                appList.addAll(list);
                appAdapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * Created in onCreate; it serves the detail request and also the contacts permission request
     * raised from the carrier retry popup.
     */
    IAuthStatePresent presenter;

    /**
     * Renders the detail for auth_type. The auth_state extra, not the parsed detail, selects the
     * layout, while the parsed detail supplies the texts. On the failure path, an auditStatus of 3
     * hides retry and the app list. auth_ok matters only on the bank success path, where false
     * reveals the change-bank row.
     */
    void showAuthResult(GetAuthDetailVo vo, int auth_type, boolean auth_ok) {
        int auth_state = getIntent().getExtras().getInt("auth_state");
        // Both texts start empty, so a step that supplies no commit time falls through to today's
        // date below.
        String auth_commit_time = "", auth_fail_result = "";
        GetAuthDetailVo.RealAuth realAuth=null;
        GetAuthDetailVo.BankAuth bankAuth=null;
        GetAuthDetailVo.CarrierAuth carrierAuth=null;
        GetAuthDetailVo.AlipayAuth alipayAuth=null;
        // vo.body is written out as JSON text and parsed again so fastjson can rebuild it as this
        // step's detail class. Only one of the four detail locals gets set; the other three stay
        // null.
        if (auth_type == 0) {//real
            realAuth = JSON.parseObject(JSON.toJSONString(vo.body) , GetAuthDetailVo.RealAuth.class);
            auth_commit_time = realAuth != null ? realAuth.commitTime : "";
            auth_fail_result = realAuth != null ? realAuth.auditRemark : "";
        } else if (auth_type == 1) {
          bankAuth = JSON.parseObject(JSON.toJSONString(vo.body) , GetAuthDetailVo.BankAuth.class);
            auth_commit_time = bankAuth != null ? bankAuth.commitTime : "";
            auth_fail_result = bankAuth != null ? bankAuth.auditRemark : "";
        } else if (auth_type == 2) {// carrier
            // The carrier detail supplies no commit time here, so auth_commit_time stays empty and
            // is replaced by today's date.
            carrierAuth = JSON.parseObject(JSON.toJSONString(vo.body) , GetAuthDetailVo.CarrierAuth.class);
            auth_fail_result = carrierAuth != null ? carrierAuth.auditRemark : "";
        } else {
            alipayAuth = JSON.parseObject(JSON.toJSONString(vo.body) , GetAuthDetailVo.AlipayAuth.class);
            auth_fail_result = alipayAuth != null ? alipayAuth.auditRemark : "";
            auth_commit_time = alipayAuth != null ? alipayAuth.commitTime : "";
        }
        if (TextUtils.isEmpty(auth_commit_time)){
            // Fallback: the submitted message shows the current day, formatted as year-month-day
            // with dashes.
            DateFormat format= new SimpleDateFormat("yyyy-MM-dd");
            auth_commit_time =format.format(new Date());
        }
        // Parallel arrays of the six row labels and six row values. Index i of each label resource
        // array, and of each toArray() result, lands in row i+1, so all of them must hold at least
        // six entries.
        TextView[] keys = {authResultItem1Key, authResultItem2Key, authResultItem3Key, authResultItem4Key, authCommitItem5Key, authResultItem6Key};
        TextView[] vals = {authResultItem1Val, authResultItem2Val, authResultItem3Val, authResultItem4Val, authCommitItem5Val, authResultItem6Val};
        // auth_state 2 shows the success panel; every other value shows the shared pending/failed
        // panel.
        if (auth_state == 2) {
            // Styles the window through BaseActivity helpers before the success panel is made
            // visible.
            Window window = getWindow();
            setStatusBarStyle(window, true);
            setStatusBarTextStyle(window, true);
            auth_faild_ing.setVisibility(View.GONE);
            auth_success.setVisibility(View.VISIBLE);
            if (auth_type == 0) {//real
               String[] authValues =   realAuth.toArray();
                for (int i = 0; i < keys.length; i++) {
                    keys[i].setText(getResources().getStringArray(R.array.real_name_auth_array)[i]);
                    // Only this branch shows "-" for empty values; the carrier and Alipay rows
                    // display their values unchanged.
                    vals[i].setText(TextUtils.isEmpty(authValues[i])?"-":authValues[i]);
                }
                authContent.setText(getResources().getString(R.string.auth_idcard_content));
            } else if (auth_type == 1) {
                // The bank step swaps the six-row block for its own card layout.
                rlAuthenticationInfo.setVisibility(View.GONE);
                llBankCard.setVisibility(View.VISIBLE);
                bankCardNo.setText(bankAuth.cardNo);
                // Loads the bank logo from logoUrl, with bank_logo used both as the placeholder
                // and as the error image.
                PicassoLoader.getInstance().loadImage(this ,bankAuth.logoUrl ,bankCardLogo,R.mipmap.bank_logo ,R.mipmap.bank_logo ,PicassoLoader.STYLE_DEFAULT ,0.0F);
                bankCardName.setText(bankAuth.bankName);
                // When addTime is present it is shown with a suffix appended; otherwise submitTime
                // is shown with no suffix.
                bankCardAddTime.setText(TextUtils.isEmpty(bankAuth.addTime) ? bankAuth.submitTime : (bankAuth.addTime+" 添加"));
                authContent.setText(getResources().getString(R.string.auth_bank_content));

                // auth_ok comes from showAuthDetail (BaseService authStatus == 4); when it is
                // false, the row for changing the bank card is shown.
                if (auth_ok == false) {
                    rl_change_bank.setVisibility(View.VISIBLE);
                }
            } else if (auth_type == 2) {// carrier
                icAdopt.setVisibility(View.VISIBLE);
                String[] authValues =   carrierAuth.toArray();
                // Row 3's value is coloured before the loop runs; the loop only sets text, so the
                // colour is kept.
                vals[2].setTextColor(getResources().getColor(R.color.success_authentication));
                for (int i = 0; i < keys.length; i++) {
                    keys[i].setText(getResources().getStringArray(R.array.real_carrier_auth_array)[i]);
                    vals[i].setText(authValues[i]);
                }
            } else {// alipay
                String[] authValues =  alipayAuth.toArray();
                authContent.setText(getResources().getString(R.string.auth_alipay_content));
                // Alipay hides rows 2 and 4 (row 4's value sits inside llAuthResultItem4val), yet
                // the loop below still fills text into all six rows.
                authResultItem2Key.setVisibility(View.GONE);
                authResultItem2Val.setVisibility(View.GONE);
                authResultItem4Key.setVisibility(View.GONE);
                llAuthResultItem4val.setVisibility(View.GONE);
                icAdopt.setVisibility(View.VISIBLE);
                authResultItem3Val.setTextColor(getResources().getColor(R.color.success_authentication));
                icAdopt1.setVisibility(View.GONE);
                for (int i = 0; i < keys.length; i++) {
                    keys[i].setText(getResources().getStringArray(R.array.real_alipay_auth_array)[i]);
                    vals[i].setText(authValues[i]);
                }
            }
        } else {
            // The pending and failed views share a white title and back icon drawn over the title
            // background image.
            TitleEt.setTextColor(getResources().getColor(R.color.colorWhite));
            TitleLeft.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_white));
            rlBack.setBackground(getResources().getDrawable(R.mipmap.bj_fankui_title));
            auth_faild_ing.setVisibility(View.VISIBLE);
            auth_success.setVisibility(View.GONE);
            // auth_state 1 shows the commit time and step name in one line, and hides both retry
            // and the app list.
            if (auth_state == 1) {
                tvResult.setText(auth_commit_time + " 提交" + authTypeNames[auth_type] + "审核");
                btn_reauth.setVisibility(View.GONE);
                appLinear.setVisibility(View.GONE);
            } else {
                // Any auth_state other than 1 or 2 lands here and shows the failure view.
                authenticationStateLogo.setBackground(getResources().getDrawable(R.mipmap.ic_fail));
                authenticationStateText.setText(authTypeNames[auth_type] + "失败");
                tvAuthenticationProgress.setText("失败原因");
                if (auth_type == 0) {
                    tvContent.setVisibility(View.VISIBLE);
                    // An auditStatus of 3 hides retry and the app list. Otherwise retry opens this
                    // step's input screen and finishes this one. A null detail also takes the else
                    // branch.
                    if ( realAuth!=null && realAuth.auditStatus ==3){
                        btn_reauth.setVisibility(View.GONE);
                        appLinear.setVisibility(View.GONE);
                    }else {

                        btn_reauth.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // finish() closes this result screen so that going back from the
                                // input screen does not return to it.
                                startActivity(new Intent(getBaseContext(), ManualAuthenticationActivity.class));
                                finish();
                            }
                        });
                    }
                } else if (auth_type == 1) {
                    if ( bankAuth!=null && bankAuth.auditStatus ==3){
                        btn_reauth.setVisibility(View.GONE);
                        appLinear.setVisibility(View.GONE);
                    }else {
                        btn_reauth.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getBaseContext(), AuthBankActivity.class));
                                finish();
                            }
                        });
                    }
                } else if (auth_type == 2) {
                    if ( carrierAuth!=null && carrierAuth.auditStatus ==3){
                        btn_reauth.setVisibility(View.GONE);
                        appLinear.setVisibility(View.GONE);
                    }else {
                        btn_reauth.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Carrier retry shows a centred popup instead of opening a screen.
                                // Its upload button dismisses the popup and asks the presenter for
                                // READ_CONTACTS with code 1; its close button only dismisses it.
                                final View need = View.inflate(AuthStateActivity.this, R.layout.item_uplaod_connect, null);
                                final PopupWindow pop = showPopupWindow(need, Gravity.CENTER);
                                need.findViewById(R.id.btn_uploa_info).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pop.dismiss();
                                        presenter.requestPermissions(1, Manifest.permission.READ_CONTACTS);
                                    }
                                });
                                need.findViewById(R.id.btn_uploa_close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pop.dismiss();
                                    }
                                });
                            }
                        });
                    }
                } else {
                    if ( alipayAuth!=null && alipayAuth.auditStatus ==3){
                        btn_reauth.setVisibility(View.GONE);
                        appLinear.setVisibility(View.GONE);
                    }else {
                        btn_reauth.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getBaseContext(), AuthAlipayActivity.class));
                                finish();
                            }
                        });
                    }
                }

                // Set after the per-step branches, so every failed view shows the audit remark,
                // which stays empty when the detail was null.
                tvResult.setText(auth_fail_result);
            }
        }
    }

    /**
     * The back arrow closes the screen; the change-bank row opens AuthBankActivity and closes this
     * one. The view binder attaches both ids to this method.
     */
    @OnClick({R.id._title_left, R.id.rl_change_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id._title_left:
                finish();
                break;
            case R.id.rl_change_bank:
                startActivity(new Intent(this, AuthBankActivity.class));
                finish();
                break;
        }
    }

    /**
     * Forwards whatever result comes back to this activity's caller, with the same result code and
     * intent (none when the screen closed without one), and then closes, regardless of the request
     * code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle = data == null ? null : data.getExtras();
        if (bundle != null) {
            data.putExtras(bundle);
        }
        setResult(resultCode, data);
        finish();

    }

    /**
     * Presenter callback. It reads auth_type again and derives auth_ok from the shared BaseService
     * authStatus: 4 gives true, and any other value gives false.
     */
    @Override
    public void showAuthDetail(GetAuthDetailVo vo) {
        int auth_type = getIntent().getExtras().getInt("auth_type");
        showAuthResult(vo, auth_type, BaseService.getInstance().authStatus == 4);
    }
}
