/*
 * Success screen that counts down three seconds and then returns to MainActivity as a fresh task,
 * unless the user has already tapped back_main. The countdown handler reschedules itself once a
 * second, and manualJump records the manual tap so the automatic jump is skipped.
 */
package cn.brivenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;

public class SuccessActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.back_main)
    TextView backMain;
    private TextView titleText;
    TextView timeView;
    /**
     * Seconds left; each handler message shows the value and then decrements it.
     */
    int countdown = 3;
    /**
     * Set to 1 by the back_main click; any non-zero value suppresses the automatic jump.
     */
    int manualJump = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitsuccess);
        ButterKnife.bind(this);

        Window window = getWindow();
        setStatusBarStyle(window, true);
        setStatusBarTextStyle(window, true);
        //Update Title
        initViews();
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id._title_et);
        titleText.setText("");
        timeView = (TextView) findViewById(R.id.time_tv);
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

        }
        // The back key is always consumed, so back presses cannot leave this screen; other keys
        // get default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Trace from 3: messages at 1, 2 and 3 seconds show 3, 2 and 1, and the third brings
            // countdown to 0 and jumps. Without a manual tap one more message is queued, finds 0
            // and ends the loop.
            if (countdown > 0) {
                timeView.setText(countdown + "秒后自动跳转回首页");
                countdown--;
                if (countdown == 0) {
                    if (manualJump != 0) {
                        return;
                    }
                    //jump automatic
                    Intent it = new Intent(SuccessActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(it);
                }
                countdownHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    @OnClick(R.id.back_main)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_main:
                manualJump = 1;
                // NEW_TASK with CLEAR_TASK starts MainActivity in a cleared task, so this screen
                // and earlier ones leave the back stack.
                Intent it = new Intent(SuccessActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(it);
                break;
        }
    }
}
