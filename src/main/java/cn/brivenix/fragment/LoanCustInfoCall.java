package cn.brivenix.fragment;

import android.content.SharedPreferences;

import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.GetCustInfoByTokenParam;
import cn.brivenix.data.vo.LoginByPhoneVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.CommonService;
import cn.brivenix.services.https.NetReq;

/**
 * Same refresh as CustInfoCall, but it goes on to the loan eligibility check instead of reloading
 * the banners; the limits are worked out again from the fresh user first.
 */
class LoanCustInfoCall extends NetReq.NetCall {
    HomeFragment fragment;

    LoanCustInfoCall(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void back(BaseParam param) {
        onLoanCustInfoLoaded((GetCustInfoByTokenParam) param);
    }

    public void onLoanCustInfoLoaded(GetCustInfoByTokenParam params) {
        // With a null body, or once the fragment has left its activity, the eligibility check
        // never runs, so the loan button click ends silently.
        if (fragment.isAdded() && params.data.body != null) {
            LoginByPhoneVo.Body body = params.data.body;

            //刷新用户信息，计算认证的百分比
            CommonService.countAuthItems(body);

            BaseService.getInstance().userInfo = body;
            BaseService.getInstance().token = body.token;

            //刷新token
            SharedPreferences common = fragment.getActivity().getSharedPreferences("token", 0);
            SharedPreferences.Editor editor = common.edit();
            //存入token
            editor.putString("token", body.token);
            editor.apply();
            fragment.refreshCreditInfo();

            // userInfo is non-null at this point, which is the precondition checkLoanEligibility
            // relies on.
            fragment.checkLoanEligibility();
        }
    }
}
