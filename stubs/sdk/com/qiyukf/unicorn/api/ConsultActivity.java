package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the closed customer-service chat SDK's consult screen, which cannot be had: a plain
 * screen showing the consult's title (the extra "title") so that the app's OnlineService opens
 * something real. No chat runs behind it.
 */
public class ConsultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        String text = getIntent().getStringExtra("title");
        title.setText(text != null ? text : "在线客服");
        setContentView(title);
    }
}
