package cn.brivenix.present;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;

import com.ralvetec.client.ImportActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import cn.brivenix.activity.AliWebActivity;
import cn.brivenix.activity.ManualAuthenticationActivity;
import cn.brivenix.activity.iview.IAuthCenterView;
import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.CreateAuthOrderParam;
import cn.brivenix.data.param.GetCustInfoByTokenParam;
import cn.brivenix.data.param.ProcessBizFlowParam;
import cn.brivenix.data.param.SubmitAddrbookParam;
import cn.brivenix.data.vo.BaseVo;
import cn.brivenix.data.vo.CreateAuthOrderVo;
import cn.brivenix.data.vo.LoginByPhoneVo;
import cn.brivenix.data.vo.ProcessBizFlowVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.CommonService;
import cn.brivenix.services.https.NetReq;

import java.util.ArrayList;
import java.util.List;

/**
 * The verification centre's work: the steps' states (toa.processBizFlow) and, once the step's
 * permissions are granted, its start: identity opens the manual form; carrier uploads the
 * contacts (toa.submitAddrbook), makes a carrier order (toa.createAuthOrder) and opens the import
 * screen for its result; Alipay makes an Alipay order and opens its authorisation page.
 */
public class GetAuthCenterPresentImpl implements IGetAuthCenterPresent {

    private final Activity activity;
    private final IAuthCenterView view;

    public GetAuthCenterPresentImpl(Activity activity, IAuthCenterView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void processBizFlow(ProcessBizFlowParam param) {
        param.data = new ProcessBizFlowVo();
        new NetReq(activity).request(param, new NetReq.NetCall<ProcessBizFlowParam>() {
            @Override
            public void back(ProcessBizFlowParam param) {
                ProcessBizFlowVo.Body body = param.data.body;
                view.showAuthSteps(body.certStatus, body.cardStatus, body.carrierStatus, body.zfbStatus);
            }
        });
    }

    @Override
    public void requestPermissions(int requestCode, String... permissions) {
        requestPermissions(activity, requestCode, permissions);
    }

    @Override
    public void loadCustInfo() {
        GetCustInfoByTokenParam param = new GetCustInfoByTokenParam();
        param.data = new LoginByPhoneVo();
        new NetReq(activity).request(param, new NetReq.NetCall<GetCustInfoByTokenParam>() {
            @Override
            public void back(GetCustInfoByTokenParam param) {
                LoginByPhoneVo.Body body = param.data.body;
                CommonService.countAuthItems(body);
                BaseService.getInstance().userInfo = body;
                BaseService.getInstance().token = body.token;
            }
        });
    }

    /** Asks for the step's permissions; on the grant the step starts. */
    static void requestPermissions(final Activity activity, int requestCode, String... permissions) {
        AndPermission.with(activity)
                .requestCode(requestCode)
                .permission(permissions)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        if (requestCode == 1) {
                            uploadContacts(activity);
                        } else if (requestCode == 2) {
                            activity.startActivity(new Intent(activity, ManualAuthenticationActivity.class));
                        } else if (requestCode == 3) {
                            createAuthOrder(activity, new CreateAuthOrderParam().ALIPAY);
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
                            AndPermission.defaultSettingDialog(activity, 300).show();
                        }
                    }
                })
                .start();
    }

    /** Sends the phone's contacts, then starts the carrier step. */
    private static void uploadContacts(final Activity activity) {
        SubmitAddrbookParam param = new SubmitAddrbookParam();
        param.custId = BaseService.getInstance().userInfo.custId;
        param.list = new ArrayList<>();
        param.data = new BaseVo();
        Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        while (cursor != null && cursor.moveToNext()) {
            SubmitAddrbookParam.ContractInfo contact = new SubmitAddrbookParam.ContractInfo();
            contact.name = cursor.getString(0);
            contact.phoneNo = cursor.getString(1);
            param.list.add(contact);
        }
        if (cursor != null) {
            cursor.close();
        }
        new NetReq(activity).request(param, new NetReq.NetCall<BaseParam>() {
            @Override
            public void back(BaseParam param) {
                createAuthOrder(activity, new CreateAuthOrderParam().CARRIER);
            }
        });
    }

    /**
     * Makes the step's order, whose business number the result of the step goes to: the carrier
     * import screen, or the Alipay authorisation page.
     */
    private static void createAuthOrder(final Activity activity, String productCode) {
        CreateAuthOrderParam param = new CreateAuthOrderParam();
        param.productCode = productCode;
        param.data = new CreateAuthOrderVo();
        new NetReq(activity).request(param, new NetReq.NetCall<CreateAuthOrderParam>() {
            @Override
            public void back(CreateAuthOrderParam param) {
                CreateAuthOrderVo.Body body = param.data.body;
                BaseService.getInstance().bizNo = body.bizNo;
                if (param.ALIPAY.equals(param.productCode)) {
                    BaseService.getInstance().aliAuthUrl = body.bizURL;
                    activity.startActivity(new Intent(activity, AliWebActivity.class).putExtra("order_id", body.bizNo));
                } else {
                    activity.startActivityForResult(new Intent(activity, ImportActivity.class).putExtra("bizNo", body.bizNo), 0);
                }
            }
        });
    }
}
