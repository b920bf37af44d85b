package cn.brivenix.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.brivenix.R;
import cn.brivenix.services.BaseService;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Base of the screens: permission requests and their callbacks, dimmed popups, the status bar,
 * the click guard, clearable inputs and the queue of input checks.
 */
public class BaseActivity extends AppCompatActivity implements PermissionListener {

    /**
     * The checks of one submit, in order: a check that fails puts its message, one that passes
     * puts TRUE. Each check takes one slot, so the capacity is the number of checks.
     */
    protected ArrayBlockingQueue<Object> checkQueue;
    private long lastClickTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseService.getInstance().context = this;
    }

    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {

    }

    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
        // 用户勾选了不再提示时，用AndPermission默认的提示语引导去设置。
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 300).show();
        }
    }

    /**
     * Asks for the permissions under request code 1; the result arrives at onSucceed/onFailed.
     */
    protected void requestPermission(String... permissions) {
        AndPermission.with(this)
                .requestCode(1)
                .permission(permissions)
                .callback(this)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(BaseActivity.this, rationale).show();
                    }
                })
                .start();
    }

    /**
     * Dims the window to alpha 0.5 while the popup shows, centred or at the given gravity of the
     * screen; the alpha comes back when it is dismissed.
     */
    protected PopupWindow showPopupWindow(View v, int location) {
        setWindowAlpha(0.5f);
        PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(getWindow().getDecorView(), location, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        return popupWindow;
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * A white status bar, so the screen's own title bar starts below it.
     */
    protected void setStatusBarStyle(Window window, boolean white) {
        if (white && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
        }
    }

    /**
     * Dark status bar text and icons, readable on the white bar.
     */
    protected void setStatusBarTextStyle(Window window, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * The click guard: false when tapped again within half a second.
     */
    protected boolean isClickAllowed() {
        long now = SystemClock.uptimeMillis();
        if (lastClickTime != 0 && now - lastClickTime < 500) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * While the input has text its clear icon shows; typing hides the error line.
     */
    protected void bindClearableInput(EditText input, final TextView error, final ImageView clear) {
        clear.setVisibility(input.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                error.setVisibility(View.INVISIBLE);
            }
        });
    }

    /** Queues a check that fails with the message when the value is empty. */
    protected void checkRequired(String message, String value) {
        checkQueue.add(TextUtils.isEmpty(value) ? message : Boolean.TRUE);
    }

    /** Queues a check that fails with the message when the condition is false. */
    protected void checkValid(String message, boolean valid) {
        checkQueue.add(valid ? Boolean.TRUE : message);
    }

    /**
     * Takes the queued checks in order and shows the first failing message in the error line;
     * true when all passed.
     */
    protected boolean validateInput(TextView error) {
        String message = firstFailure();
        if (message != null) {
            error.setText(message);
            error.setVisibility(View.VISIBLE);
        }
        return message == null;
    }

    /** As validateInput(TextView), with the message shown as a toast. */
    protected boolean validateInput() {
        String message = firstFailure();
        if (message != null) {
            showToast(message);
        }
        return message == null;
    }

    private String firstFailure() {
        String message = null;
        for (Object check; (check = checkQueue.poll()) != null; ) {
            if (message == null && check instanceof String) {
                message = (String) check;
            }
        }
        return message;
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** Hides the soft keyboard shown for the view. */
    protected void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** The shared title bar's back arrow closes the screen. */
    public void onClick(View v) {
        if (v.getId() == R.id._title_left) {
            finish();
        }
    }
}
