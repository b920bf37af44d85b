package com.ralvetec.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the closed import SDK's carrier import screen, which cannot be had. The user either
 * authorises the import, which answers code 1 with a new taskId, or leaves (the button or the back
 * key), which answers code -4.
 * The answer is the "result" extra, JSON {code, message, taskId}, with RESULT_OK.
 */
public class ImportActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("运营商数据导入 " + getIntent().getStringExtra("bizNo"));
        layout.addView(title);
        layout.addView(button("授权导入", 1, "导入成功", UUID.randomUUID().toString()));
        layout.addView(button("退出", -4, "手动退出", null));
        setContentView(layout);
    }

    private Button button(String text, final int code, final String message, final String taskId) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(code, message, taskId);
            }
        });
        return button;
    }

    @Override
    public void onBackPressed() {
        answer(-4, "手动退出", null);
    }

    private void answer(int code, String message, String taskId) {
        JSONObject result = new JSONObject();
        result.put("code", code);
        result.put("message", message);
        result.put("taskId", taskId);
        setResult(RESULT_OK, new Intent().putExtra("result", result.toJSONString()));
        finish();
    }
}
