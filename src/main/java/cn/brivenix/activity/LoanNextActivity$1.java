package cn.brivenix.activity;

import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.ConfigParam;
import cn.brivenix.data.vo.ConfigVo;
import cn.brivenix.services.https.NetReq;

/**
 * Handles the config response. It stores the daily interest and fee values on the activity, then
 * recalculates the displayed amounts.
 */
class LoanNextActivity$1 extends NetReq.NetCall {
  final LoanNextActivity activity;

  LoanNextActivity$1(LoanNextActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void back(BaseParam param) {
    onConfigLoaded((ConfigParam) param);
  }

  public void onConfigLoaded(ConfigParam configParam) {
    // Assumes the response data is a ConfigVo with a non-null body. Any other shape fails on the
    // cast or on the field access.
    ConfigVo.Body body = ((ConfigVo) configParam.data).body;
    activity.interestDay = body.interestDay;
    activity.magFeeDay = body.magFeeDay;
    activity.interestRate = activity.moneyDecimal.percentToRate(activity.interestDay);
    activity.interestTv.setText("借款利息");
    activity.magFeeRate = activity.moneyDecimal.percentToRate(activity.magFeeDay);
    activity.magfeeTv.setText("管理费");
    // 计算3个人民币
    activity.refreshAmounts();
  }
}
