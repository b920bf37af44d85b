package cn.brivenix.services.file;

import android.os.Handler;
import android.os.Looper;

import cn.brivenix.R;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.https.NetReq;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;

/**
 * Uploads a file to the backend's upload path; the reply is JSON with the file's "url". The
 * callbacks run on the main thread.
 */
public class FileService {

    /** The folder for files written before their upload: the app's cache folder. */
    public static String uploadedUrl = System.getProperty("java.io.tmpdir");

    public static void uploadFile(final File file, final ServiceCall call) {
        final String url = BaseService.getInstance().context.getString(R.string.server_url) + "upload";
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        NetReq.executor.execute(new Runnable() {
            @Override
            public void run() {
                String reply = null;
                try {
                    reply = NetReq.post(url + "?name=" + URLEncoder.encode(file.getName(), "UTF-8"),
                            "application/octet-stream", NetReq.read(new FileInputStream(file)));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final String result = reply;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            call.onSuccess(result);
                        } else {
                            call.onFailure("上传失败");
                        }
                    }
                });
            }
        });
    }

    public interface ServiceCall {
        void onSuccess(String data);

        void onFailure(String data);
    }
}
