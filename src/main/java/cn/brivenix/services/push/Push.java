package cn.brivenix.services.push;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import cn.brivenix.bean.SystemNotify;
import cn.brivenix.services.InitService;

import pushsdk.PushManager;

/**
 * The push service (个推): each message it delivers is a notice, stored unread in the notice
 * table. A payload is the notice as JSON: type ("1" for everyone, else phone names the user),
 * phone, date, mTitle, content, bText, appUrl, logo.
 */
public class Push {

    public static void init(Context context) {
        PushManager.getInstance().initialize(context, new PushManager.Receiver() {
            @Override
            public void onReceiveMessageData(Context context, String payload) {
                SystemNotify notify = JSON.parseObject(payload, SystemNotify.class);
                notify.setId(null);
                notify.setIsread("1");
                InitService.getInstance(context).getDaoSession().getSystemNotifyDao().insert(notify);
            }
        });
    }

    public static String getClientId(Context context) {
        return PushManager.getInstance().getClientid(context);
    }

    public static void turnOnPush(Context context) {
        PushManager.getInstance().turnOnPush(context);
    }
}
