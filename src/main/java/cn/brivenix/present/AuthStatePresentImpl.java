package cn.brivenix.present;

import android.app.Activity;

import cn.brivenix.activity.iview.IAuthStateView;
import cn.brivenix.data.param.GetAuthDetailParam;
import cn.brivenix.data.vo.GetAuthDetailVo;
import cn.brivenix.services.https.NetReq;

/**
 * Loads a step's detail (toa.getAuthDetail) for the view; a retry starts the step as the
 * verification centre does.
 */
public class AuthStatePresentImpl implements IAuthStatePresent {

    private final Activity activity;
    private final IAuthStateView view;

    public AuthStatePresentImpl(Activity activity, IAuthStateView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void requestAuthDetail(String authType) {
        GetAuthDetailParam param = new GetAuthDetailParam();
        param.authType = authType;
        param.data = new GetAuthDetailVo();
        new NetReq(activity).request(param, new NetReq.NetCall<GetAuthDetailParam>() {
            @Override
            public void back(GetAuthDetailParam param) {
                view.showAuthDetail(param.data);
            }
        });
    }

    @Override
    public void requestPermissions(int requestCode, String... permissions) {
        GetAuthCenterPresentImpl.requestPermissions(activity, requestCode, permissions);
    }
}
