package cn.brivenix.services;

import android.content.Context;
import android.content.Intent;

import com.qiyukf.unicorn.api.ConsultActivity;

/**
 * Online customer service: opens the customer-service chat SDK's consult screen.
 */
public class OnlineService {

    /**
     * Opens a consult; title names the screen, sourceUrl and sourceTitle the page it was asked
     * from (all may be null).
     */
    public void startConsult(Context context, String title, String sourceUrl, String sourceTitle) {
        Intent intent = new Intent(context, ConsultActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
