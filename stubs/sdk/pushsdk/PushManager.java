package pushsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for the closed push SDK (个推) that the app's Push wraps: the SDK cannot be had, so this
 * keeps a client id per install, the on/off switch, and hands each delivered message to the
 * registered receiver on the main thread. deliver() is the push server's side.
 */
public class PushManager {

    /** Receives the payload of each message that push delivers. */
    public interface Receiver {
        void onReceiveMessageData(Context context, String payload);
    }

    private static final PushManager instance = new PushManager();
    private Context context;
    private Receiver receiver;
    private boolean on;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Receiver receiver) {
        this.context = context.getApplicationContext();
        this.receiver = receiver;
        this.on = true;
    }

    /** The id of this install, kept in the SDK's preferences. */
    public String getClientid(Context context) {
        SharedPreferences sp = context.getSharedPreferences("pushsdk", Context.MODE_PRIVATE);
        String id = sp.getString("cid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("cid", id).apply();
        }
        return id;
    }

    public void turnOnPush(Context context) {
        on = true;
    }

    /** Delivers a message to the receiver while push is initialised and on. */
    public void deliver(final String payload) {
        if (receiver != null && on) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    receiver.onReceiveMessageData(context, payload);
                }
            });
        }
    }
}
