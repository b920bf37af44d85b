/*
 * Runs a download on NetReq's shared thread pool: one HTTP GET whose body is streamed to a file on
 * external storage, with progress in whole percents. It ends with onSuccess, or with onFailure
 * when any step throws.
 */
package cn.brivenix.services.https;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file off the main thread; the listener is called on the download thread.
 */
public class DownloadService {

    private static final DownloadService instance = new DownloadService();

    public static DownloadService getInstance() {
        return instance;
    }

    /**
     * Saves the url's file under its own name in saveDir, a folder of the external storage (blank:
     * the external storage directory itself), reporting the percentage done.
     */
    public void downloadCronLine(final String url, final String saveDir, final OnDownloadListener listener) {
        NetReq.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Any status other than 200 is raised as an exception, so the catch below
                    // reports it through onFailure.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IllegalStateException("HTTP " + connection.getResponseCode());
                    }
                    File dir = new File(Environment.getExternalStorageDirectory(), saveDir);
                    dir.mkdirs();
                    // The file name is everything after the url's last slash, so a url ending in
                    // /app.apk saves as app.apk; an existing file of that name is overwritten.
                    File file = new File(dir, url.substring(url.lastIndexOf("/") + 1));
                    long total = connection.getContentLength();
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int percent = -1;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Progress is sent only when the whole percentage changes: 1,000,000 bytes
                        // read in chunks of up to 8192 bytes take at least 123 reads but give at
                        // most 101 calls (0 to 100). An unknown length (-1) sends none.
                        if (total > 0 && done * 100 / total != percent) {
                            percent = (int) (done * 100 / total);
                            listener.onProgress(percent);
                        }
                    }
                    out.close();
                    in.close();
                    listener.onSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFailure();
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onSuccess();

        void onProgress(int progress);

        void onFailure();
    }
}
