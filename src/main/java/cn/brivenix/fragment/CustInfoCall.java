package cn.brivenix.fragment;

import android.content.SharedPreferences;

import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.GetCustInfoByTokenParam;
import cn.brivenix.data.vo.LoginByPhoneVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.CommonService;
import cn.brivenix.services.https.NetReq;

/**
 * Handles customer info fetched on resume: stores it globally, persists the returned token and
 * redraws the home screen.
 */
class CustInfoCall extends NetReq.NetCall {
    HomeFragment fragment;

    CustInfoCall(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void back(BaseParam param) {
        onCustInfoLoaded((GetCustInfoByTokenParam) param);
    }

    public void onCustInfoLoaded(GetCustInfoByTokenParam params) {
        // A null body, or a reply after the fragment has left its activity, changes nothing:
        // userInfo, token and the screen all stay as they were.
        if (fragment.isAdded() && params.data.body != null) {
            LoginByPhoneVo.Body body = params.data.body;
            BaseService.getInstance().userInfo = body;
            BaseService.getInstance().token = body.token;

            //刷新用户信息，计算认证的百分比
            CommonService.countAuthItems(body);

            //刷新token
            SharedPreferences common = fragment.getActivity().getSharedPreferences("token", 0);
            SharedPreferences.Editor editor = common.edit();
            //存入token
            editor.putString("token", body.token);
            editor.apply();

            //刷新主页
            fragment.initViews();
            fragment.refreshCreditInfo();

        }
    }
}
