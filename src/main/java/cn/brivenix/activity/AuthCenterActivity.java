/*
 * Shows the four verification steps (identity, bank card, carrier, Alipay) and sends a tap on each
 * to a status screen, a permission request or an entry screen. onResume creates the presenter and
 * asks it for a business number when BaseService holds none. It then queries the step states. The
 * presenter answers through showAuthSteps, which stores the states array that the click handlers
 * index, copies the states into BaseService.userInfo and clears bizNo. A step opens only after
 * checkAuthAllowed finds no earlier step in state 0, 1 or 3. onActivityResult turns a returned
 * import code into an UPDATE or DROP call.
 */
package cn.brivenix.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.activity.iview.IAuthCenterView;
import cn.brivenix.data.param.ProcessBizFlowParam;
import cn.brivenix.present.GetAuthCenterPresentImpl;
import cn.brivenix.present.IGetAuthCenterPresent;
import cn.brivenix.services.BaseService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 认证中心
 */
public class AuthCenterActivity extends BaseActivity implements IAuthCenterView {
    @Bind(R.id.tv_sum)
    TextView tvSum;
    @Bind(R.id.tv_idcard_state)
    TextView tvAuthIdcardState;
    @Bind(R.id.tv_bank_state)
    TextView tvAuthBankState;
    @Bind(R.id.tv_mobile_state)
    TextView tvAuthMobileState;
    @Bind(R.id.tv_alipay_state)
    TextView tvAuthAlipayState;
    @Bind(R.id.ll_authentication_id)
    RelativeLayout llAuthenticationId;
    @Bind(R.id.ll_authentication_bank)
    RelativeLayout llAuthenticationBank;
    @Bind(R.id.ll_authentication_phone)
    RelativeLayout llAuthenticationPhone;
    @Bind(R.id.ll_authentication_alipay)
    RelativeLayout llAuthenticationAlipay;
    @Bind(R.id.iv_id)
    ImageView ivId;
    @Bind(R.id.authentication_back)
    ImageView authenticationBack;
    @Bind(R.id.iv_bank)
    ImageView ivBank;
    @Bind(R.id.iv_phone)
    ImageView ivPhone;
    @Bind(R.id.id_alipay)
    ImageView idAlipay;


    /**
     * Icon per state for the identity step, indexed by state 0..3. Only state 2 picks the "_s"
     * drawable; states 0, 1 and 3 share the "_n" one.
     */
    private int[] idIcons = {R.drawable.ic_id_n, R.drawable.ic_id_n, R.drawable.ic_id_s, R.drawable.ic_id_n};
    private int[] bankIcons = {R.drawable.ic_bank_card_n, R.drawable.ic_bank_card_n, R.drawable.ic_bank_card_s, R.drawable.ic_bank_card_n};
    private int[] carrierIcons = {R.drawable.ic_yunys_n, R.drawable.ic_yunys_n, R.drawable.ic_yunys_s, R.drawable.ic_yunys_n};
    private int[] alipayIcons = {R.drawable.ic_alipay_n, R.drawable.ic_alipay_n, R.drawable.ic_alipay_s, R.drawable.ic_alipay_n};
    /**
     * Rows follow the step order id, bank, carrier, alipay, the same order as stateIcons and
     * stateTexts, so stateIconTable[i][state] selects the icon for step i. For example, bank card
     * in state 2 gives ic_bank_card_s.
     */
    private int[][] stateIconTable = {idIcons, bankIcons, carrierIcons, alipayIcons};

    /**
     * Text color per state, indexed directly by the state value, so each state must lie in 0..3.
     */
    private int[] stateColors = {R.color.auth_center_state_0, R.color.auth_center_state_1, R.color.auth_center_state_2, R.color.auth_center_state_3};

    /**
     * Rebuilt on every onResume with this activity as both context and view.
     */
    IGetAuthCenterPresent present;
    /**
     * Last states delivered to showAuthSteps, one per step in the id, bank, carrier, alipay order;
     * null until the first reply. The click handlers read indices 0..3 from it.
     */
    Integer[] authStates;
    private ImageView[] stateIcons;
    private TextView[] stateTexts;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        ButterKnife.bind(this);

        // Built after ButterKnife.bind, because the bound fields are still null before that call.
        // The order must match the rows of stateIconTable.
        stateIcons = new ImageView[]{ivId, ivBank, ivPhone, idAlipay};
        stateTexts = new TextView[]{tvAuthIdcardState, tvAuthBankState, tvAuthMobileState, tvAuthAlipayState};

    }


    @Override
    protected void onResume() {
        super.onResume();

        // A new business number is requested only when BaseService has none. showAuthSteps clears
        // bizNo after each status update, so a later resume requests a fresh one.
        present = new GetAuthCenterPresentImpl(this, this);

        //创建业务流水号
        if (BaseService.getInstance().bizNo == null) {
            //认证业务操作
            ProcessBizFlowParam param = new ProcessBizFlowParam();
            present.processBizFlow(param);
        }

        //查询认证状态
        queryAuthStatus();
    }

    /**
     * Sends a SELECT operation for the current bizNo; the presenter replies through showAuthSteps.
     * msgVersion is reset to "0" each time the query is sent.
     */
    private void queryAuthStatus() {
        //查询认证状态
        ProcessBizFlowParam param = new ProcessBizFlowParam();
        param.bizNo = BaseService.getInstance().bizNo;
        param.operate = param.SELECT;
        present.processBizFlow(param);
        BaseService.getInstance().msgVersion = "0";
    }

    /**
     * The back button finishes the activity. A step tapped before the first states arrive is passed
     * over. Every other tap builds an Intent that reaches startActivityForResult with request code
     * 0 only when a case breaks; cases that show a popup or ask for permissions return early
     * instead.
     */
    @OnClick({R.id.authentication_back, R.id.ll_authentication_id, R.id.ll_authentication_bank, R.id.ll_authentication_phone, R.id.ll_authentication_alipay})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.authentication_back) {
            finish();
        } else if (authStates != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                /**
                 * 实名认证
                 */
                case R.id.ll_authentication_id:
                    // Identity has no earlier step, so only the general precondition is checked. A
                    // nonzero state opens AuthStateActivity with auth_type 0 and the current
                    // state. State 0 instead requests location, storage and phone-state
                    // permissions under request code 2.
                    if (isClickAllowed()) {
                        if (authStates[0] != 0) {
                            intent.setClass(getBaseContext(), AuthStateActivity.class);
                            bundle.putInt("auth_type", 0);
                            bundle.putInt("auth_state", authStates[0]);
                        } else {
                            // 实名认证环节
                            present.requestPermissions(2, Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    , Manifest.permission.READ_EXTERNAL_STORAGE
                                    , Manifest.permission.READ_PHONE_STATE);
                            return;
                        }
                    } else {
                        return;
                    }
                    break;
                /**
                 * 银行卡认证
                 */
                case R.id.ll_authentication_bank:
                    // checkAuthAllowed(authStates, 1) checks only the identity step. In state 0
                    // the bundle stays empty and AuthBankActivity opens; in any other state the
                    // status screen opens.
                    if (isClickAllowed() && checkAuthAllowed(authStates, 1)) {
                        if (authStates[1] != 0) {
                            intent.setClass(getBaseContext(), AuthStateActivity.class);
                            bundle.putInt("auth_type", 1);
                            bundle.putInt("auth_state", authStates[1]);
                        } else {
                            intent.setClass(getBaseContext(), AuthBankActivity.class);
                        }
                    } else {
                        return;
                    }
                    break;
                /**
                 * 运营商认证
                 */
                case R.id.ll_authentication_phone:
                    // State 0 shows the contact-upload popup. Its upload button dismisses the
                    // popup and requests READ_CONTACTS under request code 1; its close button only
                    // dismisses it.
                    if (isClickAllowed() && checkAuthAllowed(authStates, 2)) {
                        if (authStates[2] != 0) {
                            intent.setClass(getBaseContext(), AuthStateActivity.class);
                            bundle.putInt("auth_type", 2);
                            bundle.putInt("auth_state", authStates[2]);
                        } else {
                            //上传通讯录
                            View need = View.inflate(this, R.layout.item_uplaod_connect, null);
                            final PopupWindow pop = showPopupWindow(need, Gravity.CENTER);
                            //通讯录键
                            need.findViewById(R.id.btn_uploa_info).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pop.dismiss();
                                    //检测授权
                                    present.requestPermissions(1, Manifest.permission.READ_CONTACTS);
                                }
                            });
                            //关闭键
                            need.findViewById(R.id.btn_uploa_close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pop.dismiss();
                                }
                            });
                            return;
                        }
                    } else {
                        return;

                    }
                    break;
                /**
                 * 支付宝认证
                 */
                case R.id.ll_authentication_alipay:
                    // In state 0, an empty alipayAuthType or the value "1" leads to a storage and
                    // fine-location permission request under request code 3. Any other value opens
                    // AuthAlipayActivity directly.
                    if (isClickAllowed() && checkAuthAllowed(authStates, 3)) {
                        if (authStates[3] != 0) {
                            intent.setClass(getBaseContext(), AuthStateActivity.class);
                            bundle.putInt("auth_type", 3);
                            bundle.putInt("auth_state", authStates[3]);
                        } else {
                            if (!TextUtils.isEmpty(BaseService.getInstance().alipayAuthType)) {
                                if (BaseService.getInstance().alipayAuthType.equals("1")) {
                                    present.requestPermissions(3, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.ACCESS_FINE_LOCATION);
                                    return;
                                } else {
                                    intent.setClass(getBaseContext(), AuthAlipayActivity.class);
                                }
                            } else {
                                present.requestPermissions(3, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.ACCESS_FINE_LOCATION);
                                return;
                            }
                        }
                    } else {
                        return;
                    }
                    break;
                default:
                    break;
            }
            // Reached only through a break, so the intent already has a target class set by the
            // case above.
            intent.putExtras(bundle);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * 检查对应认证是否可进行
     */
    private boolean checkAuthAllowed(final Integer[] data, final int lenth) {
        String[] vals = new String[]{"实名认证", "银行卡认证", "运营商认证", "支付宝认证"};
        // One tip view is inflated per call and shown at most once, because the method returns
        // right after the popup.
        View views = View.inflate(this, R.layout.item_auth_tip, null);
        for (int i = 0; i < lenth; i++) {
            //拦截其他认证进行中
            if (data[i] == 1) {
                Toast.makeText(this, vals[i] + "认证中!", Toast.LENGTH_SHORT).show();
                return false;
            }
            //前置认证未完成时弹出提示
            else if (data[i] == 0 || data[i] == 3) {
                TextView tvTitleTip = (TextView) views.findViewById(R.id.title_tip);
                tvTitleTip.append(vals[i]);
                final PopupWindow pop = showPopupWindow(views, Gravity.CENTER);
                // Copied into a final local so the listener below can index the states by the step
                // that blocked.
                final int type = i;
                views.findViewById(R.id.tv_go_auth).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pop.dismiss();
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("auth_type", type);
                        bundle.putInt("auth_state", data[type]);
                        // 实名认证环节
                        if (type == 0 && authStates[0] == 0) {
                            present.requestPermissions(2, Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    , Manifest.permission.READ_EXTERNAL_STORAGE
                                    , Manifest.permission.READ_PHONE_STATE);
                        } else {
                            if (type == 1) {
                                intent.setClass(getBaseContext(), AuthBankActivity.class);
                            } else if (type == 2) {
                                //检测授权
                                present.requestPermissions(1, Manifest.permission.READ_CONTACTS);
                                return;
                            } else if (type == 3) {
                                intent.setClass(getBaseContext(), AuthAlipayActivity.class);
                            } else if (type == 0 && authStates[0] != 0) {
                                intent.setClass(getBaseContext(), AuthStateActivity.class);
                                bundle.putInt("auth_type", 0);
                                bundle.putInt("auth_state", authStates[0]);
                            }
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 0);
                        }
                    }
                });
                views.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pop.dismiss();
                    }
                });
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; any other result code leaves the states unchanged.
        switch (resultCode) {
            case RESULT_OK:
                Bundle bundle = data.getExtras();
                String result = bundle.getString("result");
                // The returned screen reports through a "result" extra holding a JSON string with
                // an integer "code".
                if (TextUtils.isEmpty(result)) {
                    Toast.makeText(this, "用户没有进行导入操作!", Toast.LENGTH_SHORT).show();
                } else {
                    // Any parse failure, including a missing "code" (getInteger returns null and
                    // unboxing to int throws), is caught and printed, so nothing is sent to the
                    // presenter.
                    try {
                        JSONObject jsonObject = JSON.parseObject(result);
                        int code = jsonObject.getInteger("code");
                        ProcessBizFlowParam param = new ProcessBizFlowParam();
                        param.bizNo = BaseService.getInstance().bizNo;
                        String msg;
                        // Code 1 sends UPDATE with the taskId. Codes -1, 0, 2, -2, -3 and -4 show
                        // their toast and send DROP for the same bizNo. Codes 10, 11 and any other
                        // value only show the JSON "message".
                        switch (code) {
                            case -1:
                                Toast.makeText(this, "用户没有进行导入操作", Toast.LENGTH_SHORT).show();
                                //认证业务操作
                                param.operate = param.DROP;
                                present.processBizFlow(param);
                                break;
                            case 1:
                                Toast.makeText(this, "导入成功", Toast.LENGTH_SHORT).show();
                                param.operate = param.UPDATE;
                                String id = jsonObject.getString("taskId");
                                // When the JSON has no taskId, the whole result string is sent as
                                // the task id instead.
                                if (id == null) {
                                    id = result;
                                }
                                param.taskId = id;
                                present.processBizFlow(param);
                                break;
                            case 2:
                                Toast.makeText(this, "导入中", Toast.LENGTH_SHORT).show();
                                //认证业务操作
                                param.operate = param.DROP;
                                present.processBizFlow(param);
                                break;
                            case -2:
                                Toast.makeText(this, "导入失败(平台方服务问题)", Toast.LENGTH_SHORT).show();
                                //认证业务操作
                                param.operate = param.DROP;
                                present.processBizFlow(param);
                                break;
                            case 0:
                                Toast.makeText(this, "导入失败", Toast.LENGTH_SHORT).show();
                                //认证业务操作
                                param.operate = param.DROP;
                                present.processBizFlow(param);
                                break;
                            case -3:
                                Toast.makeText(this, "导入失败(数据服务异常)", Toast.LENGTH_SHORT).show();
                                //认证业务操作
                                param.operate = param.DROP;
                                present.processBizFlow(param);
                                break;
                            case -4:
                                Toast.makeText(this, "导入失败(手动退出)", Toast.LENGTH_SHORT).show();
                                //认证业务操作
                                param.operate = param.DROP;
                                present.processBizFlow(param);
                                break;
                            case 10:
                                Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                break;
                            case 11:
                                Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                msg = jsonObject.getString("message");
                                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * 展示各认证状态
     */
    @Override
    public void showAuthSteps(Integer... states) {
        int sum = 0;
        authStates = states;
        for (int i = 0; i < states.length; i++) {
            int id = stateIconTable[i][authStates[i]];
            stateIcons[i].setImageDrawable(getResources().getDrawable(id));
            if (authStates[i] == 1 || authStates[i] == 2 || authStates[i] == 3) {
                if (authStates[i] == 2){
                    sum++;
                }
            }
            TextView authState = stateTexts[i];
            if (authStates[i] == 0) {
                authState.setTextColor(getResources().getColor(R.color.content_text));
            } else {
                authState.setTextColor(getResources().getColor(R.color.colorWhite));
            }
            authState.setText(getResources().getStringArray(R.array.auth_states)[authStates[i]]);
            // This color from stateColors is the one left on the text, since it is applied after
            // the color chosen above.
            authState.setTextColor(getResources().getColor(stateColors[authStates[i]]));
            // Mirrors each state into the shared customer record, so other screens read the same
            // values without a new query.
            if (i == 0) {
                BaseService.getInstance().userInfo.certificationStatus = authStates[i];
            } else if (i == 1) {
                BaseService.getInstance().userInfo.cardBindStatus = authStates[i];
            } else if (i == 2) {
                BaseService.getInstance().userInfo.mobileStatus = authStates[i];
            } else {
                BaseService.getInstance().userInfo.zfbStatus = authStates[i];
            }
        }
        // When the count of steps in state 2 differs from BaseService.authPassCount, the customer
        // info is reloaded through the presenter.
        if (sum != BaseService.getInstance().authPassCount){
            present.loadCustInfo();
        }
        tvSum.setText(String.valueOf(sum));
        //重置业务编号
        BaseService.getInstance().bizNo = null;
    }

}
