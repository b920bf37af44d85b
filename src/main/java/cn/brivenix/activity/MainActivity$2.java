package cn.brivenix.activity;

import android.content.SharedPreferences;

import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.GetCustInfoByTokenParam;
import cn.brivenix.data.vo.LoginByPhoneVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.CommonService;
import cn.brivenix.services.https.NetReq;

/**
 * Reply handler for the fetch-by-token request sent in loadUserInfo.
 */
class MainActivity$2 extends NetReq.NetCall {
  final MainActivity this$0;

  MainActivity$2(final MainActivity this$0) {
    super();
    this.this$0 = this$0;
  }

  @Override
  public void back(final BaseParam baseParam) {
    this.saveUserInfo((GetCustInfoByTokenParam)baseParam);
  }

  public void saveUserInfo(final GetCustInfoByTokenParam getCustInfoByTokenParam) {
    // A reply with a null body changes nothing, so the previous userInfo and token stay in place.
    if (((LoginByPhoneVo) getCustInfoByTokenParam.data).body != null) {
      final LoginByPhoneVo.Body body = ((LoginByPhoneVo) getCustInfoByTokenParam.data).body;
      // Runs before body is published as userInfo, so any auth counts it fills in are already
      // there when other code reads userInfo.
      CommonService.countAuthItems(body);
      BaseService.getInstance().userInfo = body;
      BaseService.getInstance().token = body.token;
      // Mode 0 is MODE_PRIVATE; uses the same "token" file and key that loadUserInfo reads.
      final SharedPreferences sharedPreferences = this.this$0.getSharedPreferences("token", 0);
      final SharedPreferences.Editor edit = sharedPreferences.edit();
      edit.putString("token", body.token);
      edit.apply();
      // setData is called again here because onStart's earlier call ran before this newer user
      // info arrived.
      this.this$0.mainData.setData(this.this$0.positionTxt, this.this$0.quotaUsed, this.this$0.surplusTxt, this.this$0.systemNotifySign);
    }
  }
}
