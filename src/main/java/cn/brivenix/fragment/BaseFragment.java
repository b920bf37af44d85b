/*
 * Base fragment for permission requests through AndPermission and for a popup shown over a dimmed
 * window. Each onCreate writes this fragment's context into the shared BaseService singleton,
 * replacing whatever was stored there. Requests report back to this fragment's onSucceed and
 * onFailed through callback(this); the base versions do nothing on success and react only to
 * permanent denials.
 */
package cn.brivenix.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.brivenix.services.BaseService;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

public class BaseFragment extends Fragment implements PermissionListener {

    static {
        // Runs once when the class loads and turns on AppCompat's loading of vector drawables from
        // resources for the whole process, not just this fragment.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseService.getInstance().context = getContext();
    }

    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {

    }

    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
        // Only permissions refused with 'don't ask again' open the settings dialog, under request
        // code 300; an ordinary refusal is ignored here.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            // 用AndPermission默认的提示语。
            AndPermission.defaultSettingDialog(this, 300).show();
        }
    }

    protected void requestPermission(String... id) {

        // Always uses request code 1, so onSucceed and onFailed cannot tell these requests apart;
        // requestPermissionWithCode lets callers distinguish them.
        AndPermission.with(this)
                .requestCode(1)
                .permission(id)
                .callback(this)
                // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框；
                // 这样避免用户勾选不再提示，导致以后无法申请权限。
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        // 这里的对话框可以自定义，只要调用rationale.resume()就可以继续申请。
                        AndPermission.rationaleDialog(BaseFragment.this.getContext(), rationale).show();
                    }
                })
                .start();

    }

    /**
     * Same flow as requestPermission, except that the caller's code comes back as requestCode to
     * onSucceed and onFailed.
     */
    protected void requestPermissionWithCode(int code, String... id) {

        AndPermission.with(this)
                .requestCode(code)
                .permission(id)
                .callback(this)
                // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框；
                // 这样避免用户勾选不再提示，导致以后无法申请权限。
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        // 这里的对话框可以自定义，只要调用rationale.resume()就可以继续申请。
                        AndPermission.rationaleDialog(BaseFragment.this.getContext(), rationale).show();
                    }
                })
                .start();

    }

    protected PopupWindow showPopupWindow(View v, int location) {
        // Dims the whole activity window to half opacity; the dismiss listener below sets it to 1,
        // not to whatever alpha was there before.
        WindowManager.LayoutParams params = this.getActivity().getWindow().getAttributes();
        params.alpha = 0.5f;
        this.getActivity().getWindow().setAttributes(params);
        PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // An empty background is set alongside outside-touchable so that taps outside dismiss the
        // popup; older platform versions ignore outside touches without a background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // location is used as the gravity, so Gravity.BOTTOM with zero offsets places the popup at
        // the bottom edge of v's window.
        popupWindow.showAtLocation(v, location, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = BaseFragment.this.getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                BaseFragment.this.getActivity().getWindow().setAttributes(params);
            }
        });
        return popupWindow;
    }
}
