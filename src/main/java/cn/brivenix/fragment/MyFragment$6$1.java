package cn.brivenix.fragment;

import android.widget.Toast;

import cn.brivenix.data.param.BaseParam;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.services.https.commons.Response;

class MyFragment$6$1 extends NetReq.NetCall {
    final MyFragment$6 serviceCall;

    MyFragment$6$1(MyFragment$6 serviceCall) {
        super();
        this.serviceCall = serviceCall;
    }

    @Override
    public void back(BaseParam baseParam) {
        // The views are unbound once the fragment's view is gone; then there is nothing to show.
        if (serviceCall.fragment.ivMyAvatar == null) {
            return;
        }
        Toast.makeText(serviceCall.fragment.getContext(), "", 0).show();
        serviceCall.fragment.ivMyAvatar.setImageBitmap(serviceCall.bitmap);
        serviceCall.dialog.dismiss();
    }

    @Override
    public void error(Response response) {
        super.error(response);
        if (serviceCall.fragment.ivMyAvatar == null) {
            return;
        }
        serviceCall.dialog.dismiss();
        Toast.makeText(serviceCall.fragment.getContext(), "", 0).show();
    }
}
