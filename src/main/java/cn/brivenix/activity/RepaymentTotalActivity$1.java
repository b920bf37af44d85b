package cn.brivenix.activity;

import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.GetNeedPayLoansParam;
import cn.brivenix.data.vo.GetNeedPayLoansVo;
import cn.brivenix.services.https.NetReq;

/**
 * Network callback for the loans request. It holds the activity and hands it the response body.
 */
class RepaymentTotalActivity$loansCall extends NetReq.NetCall {
    final RepaymentTotalActivity activity;

    RepaymentTotalActivity$loansCall(RepaymentTotalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void back(BaseParam param) {
        // The cast holds only because onCreate sends a GetNeedPayLoansParam. Its data must
        // likewise be a GetNeedPayLoansVo.
        GetNeedPayLoansParam loansParam = (GetNeedPayLoansParam) param;
        onLoansLoaded(loansParam);
    }

    public void onLoansLoaded(GetNeedPayLoansParam param) {
        GetNeedPayLoansVo loansVo = (GetNeedPayLoansVo) param.data;
        GetNeedPayLoansVo.Body body = loansVo.body;
        this.activity.showRepaymentInfo(body);
    }
}
