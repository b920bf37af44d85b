package cn.brivenix.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.Toast;

import cn.brivenix.data.param.UpdateCustHeadimgParam;
import cn.brivenix.data.vo.BaseVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.file.FileService;
import cn.brivenix.services.https.NetReq;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

class MyFragment$6 implements FileService.ServiceCall {
    final MyFragment fragment;
    final Bitmap bitmap;
    final Dialog dialog;

    MyFragment$6(MyFragment fragment, Bitmap bitmap, Dialog dialog) {
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String data) {
        // The upload may end after the fragment has left its activity; then nothing is sent.
        if (!this.fragment.isAdded()) {
            return;
        }
        NetReq netReq = new NetReq(this.fragment.getContext());
        JSONObject jsonObject = JSON.parseObject(data);
        String url = jsonObject.getString("url");
        if(!url.startsWith("http")) {
            url = BaseService.getInstance().imageUrlPrefix + url + BaseService.getInstance().imageUrlSuffix;
        }

        BaseService.getInstance().userInfo.headimgUrl = url;
        UpdateCustHeadimgParam param = new UpdateCustHeadimgParam();
        param.custId = BaseService.getInstance().userInfo.custId;
        param.headimgUrl = url;
        param.data = new BaseVo();
        netReq.request(param, new MyFragment$6$1(this));
    }

    @Override
    public void onFailure(String data) {
        if (!this.fragment.isAdded()) {
            return;
        }
        Toast.makeText(this.fragment.getContext(), "", 0).show();
        this.dialog.dismiss();
    }
}
