/*
 * Settings screen that shows the size of the app's cache directory, clears that cache, opens the
 * FAQ page or the password screen, and logs the user out. ButterKnife binds the views in onCreate
 * before anything writes to them. Logout and the shouldFinish flag both work through the shared
 * BaseService instance, so state changed here is seen by other screens and state set elsewhere can
 * close this one.
 */
package cn.brivenix.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.services.BaseService;
import cn.brivenix.utils.ClearCache;

public class MySetActivity extends BaseActivity {

    @Bind(R.id.tv_cache_size)
    TextView tvCacheSize;
    @Bind(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @Bind(R.id.rl_modify_password)
    RelativeLayout rlModifyPassword;
    @Bind(R.id.rl_log_out)
    RelativeLayout rlLogOut;
    @Bind(R.id.rl_common_problem)
    RelativeLayout rlCommonProblem;
    @Bind(R.id._title_left)
    ImageView TitleLeft;
    @Bind(R.id._title_et)
    TextView TitleEt;

    /**
     * Text last shown in the cache-size label. It starts empty, so the label is blank if the size
     * is never read, and it keeps its old value when a later read is skipped or fails.
     */
    String cacheSize = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_set);
        // Must run before TitleEt or tvCacheSize is touched (including inside refreshCacheSize),
        // since the fields are null until bound.
        ButterKnife.bind(this);
        TitleEt.setText("设置");
        refreshCacheSize();
        Window window = getWindow();
        setStatusBarStyle(window,true);
        setStatusBarTextStyle(window,true);
    }

    @OnClick({R.id._title_left, R.id.rl_clear_cache, R.id.rl_common_problem, R.id.rl_modify_password, R.id.rl_log_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id._title_left:
                finish();
                break;
            case R.id.rl_clear_cache:
                // Gated by BaseActivity's isClickAllowed. The cache is cleared first and then
                // re-measured, so the label shows the size after deletion.
                if (isClickAllowed()) {
                    clearAppCache(this);
                    Toast.makeText(this, "清除成功", Toast.LENGTH_SHORT).show();
                    refreshCacheSize();

                }
                break;
            case R.id.rl_common_problem:
                Intent intent1 = new Intent(this, RateInquiryActivity.class);
                // The value "question" selects the FAQ branch in RateInquiryActivity's onCreate.
                intent1.putExtra("type", "question");
                startActivity(intent1);
                break;
            case R.id.rl_modify_password:
                Intent intent = new Intent(this, ModifyPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_log_out:
                // Logout clears the in-memory token and user, then overwrites the persisted
                // "token" entry with an empty string rather than removing it, so later reads get
                // "" instead of a missing key.
                BaseService.getInstance().token = "";
                BaseService.getInstance().userInfo = null;
                SharedPreferences preferences = getSharedPreferences("token", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("token", "");
                // apply writes in the background and does not block, so finish runs without
                // waiting for the disk write.
                edit.apply();
                finish();
                break;
        }
    }


    /**
     * 清除本应用内部缓存
     */
    public void clearAppCache(Context context) {
        String status = Environment.getExternalStorageState();
        // Returns without deleting anything unless the external storage state is MEDIA_MOUNTED,
        // even though the folder removed is the internal cache directory.
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        ClearCache.deleteFolderFile(context.getCacheDir().getAbsolutePath(), true);
    }


    public void refreshCacheSize() {
        String status = Environment.getExternalStorageState();
        // Same storage check as clearAppCache. When it fails, or getCacheSize throws, the label is
        // set again to the previous cacheSize.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            try {
                cacheSize = ClearCache.getCacheSize(getCacheDir());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tvCacheSize.setText(cacheSize);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume. The flag is reset after finish is called (finish does not stop
        // this method), so one request closes only this instance.
        if (BaseService.getInstance().shouldFinish){
            finish();
            BaseService.getInstance().shouldFinish = false;
        }
    }
}
