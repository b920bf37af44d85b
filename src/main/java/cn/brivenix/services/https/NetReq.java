package cn.brivenix.services.https;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import cn.brivenix.R;
import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.vo.BaseVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.https.commons.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends a request to the backend (R.string.server_url): the param's public fields as JSON (its
 * interId picks the work) plus the session token. The reply {status, message, body} is parsed into
 * the class of param.data and stored there; status {@link #SUCCESS} calls back(param) with the
 * same param, any other status or a failed call calls error(Response). Callbacks run on the main
 * thread, the network work off it.
 */
public class NetReq {

    /** The reply status of a request that was done. */
    public static final int SUCCESS = 200;

    public static final ExecutorService executor = Executors.newCachedThreadPool();

    private final Context context;

    public NetReq(Context context) {
        this.context = context;
    }

    public <T extends BaseParam> void request(final T param, final NetCall<? super T> call) {
        call.context = context;
        final JSONObject json = (JSONObject) JSON.toJSON(param);
        json.put("token", BaseService.getInstance().token);
        final String url = context.getString(R.string.server_url);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final Dialog dialog = param.show && context instanceof Activity ? createLoadingDialog(context) : null;
        if (dialog != null) {
            dialog.show();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                BaseVo vo = null;
                try {
                    String reply = post(url, "application/json;charset=utf-8", JSON.toJSONString(json).getBytes("UTF-8"));
                    vo = JSON.parseObject(reply, param.data != null ? param.data.getClass() : BaseVo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final BaseVo result = vo;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (result == null) {
                            call.error(new Response(-1, "网络连接失败，请稍后重试"));
                        } else if (result.status != SUCCESS) {
                            call.error(new Response(result.status, result.message));
                        } else {
                            param.data = result;
                            call.back(param);
                        }
                    }
                });
            }
        });
    }

    /** POSTs the body and returns the reply's text; a reply other than HTTP 200 throws. */
    public static String post(String url, String contentType, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", contentType);
        OutputStream out = connection.getOutputStream();
        out.write(body);
        out.close();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            return new String(read(connection.getInputStream()), "UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    public static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /**
     * A modal dialog with a spinner, shown while a request or an upload runs.
     */
    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * The answer to a request: back with the param whose data holds the reply, or error.
     */
    public static abstract class NetCall<T extends BaseParam> {

        Context context;

        public abstract void back(T param);

        /** Shows the reply's message. */
        public void error(Response response) {
            if (context != null && !TextUtils.isEmpty(response.message)) {
                Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
