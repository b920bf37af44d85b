package cn.brivenix.fragment;

import cn.brivenix.data.param.ActivityImgsParam;
import cn.brivenix.data.param.BaseParam;
import cn.brivenix.services.https.NetReq;

import java.util.ArrayList;

class BannersLoadCall extends NetReq.NetCall {
    HomeFragment fragment;

    BannersLoadCall(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void back(BaseParam param) {
        // The cast assumes this callback is only used with an ActivityImgsParam request.
        onBannersLoaded((ActivityImgsParam) param);
    }

    public void onBannersLoaded(ActivityImgsParam param) {
        fragment.advertisements = new ArrayList<>();
        fragment.advertisements.clear();
        // The new list created above is replaced by the response Body, which may be null.
        fragment.advertisements = param.data.Body;

        // A null or empty banner list keeps the current carousel untouched, as showBanners cannot
        // handle it; so does a reply after the fragment has left its activity.
        if (fragment.isAdded() && fragment.advertisements != null && fragment.advertisements.size() > 0) {
            fragment.showBanners();
        }
    }
}
