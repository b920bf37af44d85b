package cn.brivenix.activity;

import android.app.Dialog;
import android.widget.Toast;

import cn.brivenix.data.param.SubmitLoanParam;
import cn.brivenix.data.vo.BaseVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.file.FileService;
import cn.brivenix.services.https.NetReq;

import com.alibaba.fastjson.JSON;

/**
 * Upload callback for the signature PNG. It holds the activity and the loading dialog created in
 * saveSignImage.
 */
class SignActivity$1 implements FileService.ServiceCall {
    final SignActivity activity;
    final Dialog dialog;

    SignActivity$1(SignActivity signActivity, Dialog dialog) {
        this.activity = signActivity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String data) {
        NetReq netReq = new NetReq(this.activity);
        // Expects the upload response to be JSON with a "url" field.
        String url = JSON.parseObject(data).getString("url");
        if (!url.startsWith("http")) {
            url = new StringBuilder(String.valueOf(BaseService.getInstance().imageUrlPrefix)).append(url).append(BaseService.getInstance().imageUrlSuffix).toString();
        }
        // The submission carries the image url and the two amounts read from the intent.
        SubmitLoanParam param = new SubmitLoanParam();
        param.data = new BaseVo();
        param.custId = BaseService.getInstance().userInfo.custId;
        param.reqMoney = this.activity.reqMoney;
        param.handleFee = this.activity.handleFee;
        param.signImage = url;
        param.clientid = BaseService.getInstance().clientId;
        // The pad is cleared and the dialog dismissed before the submission is sent. A retry after
        // a failed submission therefore starts from an empty pad.
        this.activity.signhb.clear();
        this.dialog.dismiss();
        netReq.request(param, new SignActivity$1$1(this));
    }

    @Override
    public void onFailure(String data) {
        // The pad is not cleared on upload failure, so the same signature can be saved and
        // uploaded again.
        this.dialog.dismiss();
        Toast.makeText(this.activity, "上传失败，请重新上传！", Toast.LENGTH_SHORT).show();
    }
}
