/*
 * Shows the user's system notices from the local greenDAO store in a pull-to-refresh list, ten per
 * page. onCreate wires the list and adapter, then loads the first page. onRefresh resets paging
 * and reloads. onLoadMore moves pageIndex forward while endReached says more rows may exist. Every
 * load marks its rows with isread "0" in the database and closes the pull indicator after a short
 * delay.
 */
package cn.brivenix.activity;

import android.os.Bundle;
import android.os.Handler;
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
import cn.brivenix.adapter.SystemNotifyAdapter;
import cn.brivenix.bean.DaoSession;
import cn.brivenix.bean.SystemNotify;
import cn.brivenix.bean.SystemNotifyDao;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.InitService;
import cn.brivenix.view.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.Query;

/**
 * 系统通知
 */

public class SystemNotifyActivity extends BaseActivity implements View.OnClickListener, PullLoadMoreRecyclerView.PullLoadMoreListener {

    @Bind(R.id._title_left)
    ImageView TitleLeft;
    @Bind(R.id._title_et)
    TextView TitleEt;
    @Bind(R.id.no_message_rl)
    RelativeLayout noMessageRl;
    @Bind(R.id.system_notify_recyclerview)
    PullLoadMoreRecyclerView systemNotifyRecyclerview;
    @Bind(R.id.no_message)
    ImageView noMessage;
    /**
     * This is the same list instance handed to the adapter; each page is appended through
     * adapter.addItems rather than here.
     */
    private List<SystemNotify> notifyList;
    private SystemNotifyAdapter adapter;
    private SystemNotifyDao notifyDao;
    private Query<SystemNotify> query;
    /**
     * Zero-based page number; loadNotifies turns it into a row offset of pageIndex * pageSize.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Each load sets this: a full page leaves 0 and a short page sets 1. onLoadMore reads it to
     * decide whether to query again.
     */
    private int endReached = 0;//0:还有更多 1:没有更多

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_notify);
        ButterKnife.bind(this);
        Window window = getWindow();
        setStatusBarStyle(window, true);
        setStatusBarTextStyle(window, true);
        TitleEt.setText("系统通知");
        DaoSession daoSession = InitService.getInstance(this).getDaoSession();
        notifyDao = daoSession.getSystemNotifyDao();
        systemNotifyRecyclerview = (PullLoadMoreRecyclerView) findViewById(R.id.system_notify_recyclerview);

        systemNotifyRecyclerview.setFooterViewText("loading");
        systemNotifyRecyclerview.setLinearLayout();
        // Pull and scroll-to-end events come back to onRefresh and onLoadMore.
        systemNotifyRecyclerview.setOnPullLoadMoreListener(this);

        notifyList = new ArrayList<SystemNotify>();
        adapter = new SystemNotifyAdapter(SystemNotifyActivity.this, notifyList);
        systemNotifyRecyclerview.setAdapter(adapter);
        loadNotifies();

    }

    /**
     * 加载通知消息
     */
    private void loadNotifies() {
        String phone = BaseService.getInstance().userInfo.phoneNo;
        // Matches notices of type "1" or those stored for this phone, newest Date first. On
        // pageIndex 2 with pageSize 10 the offset is 20, so rows 21 to 30 are read.
        query = notifyDao.queryBuilder().whereOr(SystemNotifyDao.Properties.Type.eq("1"), SystemNotifyDao.Properties.Phone.eq(phone)).orderDesc(SystemNotifyDao.Properties.Date).offset(pageIndex * pageSize).limit(pageSize).build();
        List<SystemNotify> systems = query.list();
        // A full page only suggests more rows. If exactly ten remain, the next load returns none
        // and only then sets 1.
        if (systems.size() >= pageSize) {
            endReached = 0;
        } else {
            endReached = 1;
        }
        SystemNotify sn;
        // Each fetched row is written back with isread "0", so the flag changes in storage just by
        // being listed.
        for (int i = 0; i < systems.size(); i++) {
            sn = systems.get(i);
            sn.setIsread("0");
            notifyDao.update(sn);
        }
        // The empty-state layout is chosen only on the first page, so a later empty page keeps the
        // list visible.
        if (pageIndex == 0) {
            if (systems.size() == 0) {
                noMessageRl.setVisibility(View.VISIBLE);
                systemNotifyRecyclerview.setVisibility(View.GONE);
            } else {
                noMessageRl.setVisibility(View.GONE);
                systemNotifyRecyclerview.setVisibility(View.VISIBLE);
            }
        }
        adapter.addItems(systems);
        adapter.notifyDataSetChanged();
        // Runs on every load so the footer or pull spinner does not stay shown.
        finishLoadDelayed();
    }


    private void finishLoadDelayed() {
        // The Handler binds to the calling thread's looper. After 200 ms the completion call is
        // posted onto the UI thread.
        new Handler().postDelayed(new Runnable() {
                                      @Override
                                      public void run() {
                                          runOnUiThread(new Runnable() {
                                              @Override
                                              public void run() {
                                                  systemNotifyRecyclerview.setPullLoadMoreCompleted();
                                              }
                                          });
                                      }
                                  }
                , 200);
    }

    @Override
    public void onRefresh() {
        // Page and end flag go back to the start, and the shared list is emptied before the first
        // page is queried again.
        pageIndex = 0;
        endReached = 0;
        adapter.clearItems();
        adapter.notifyDataSetChanged();
        loadNotifies();
    }

    @Override
    public void onLoadMore() {
        if (endReached == 0) {
            pageIndex++;
            loadNotifies();
        } else if (endReached == 1) {
            finishLoadDelayed();
            Toast.makeText(SystemNotifyActivity.this, "没有更多消息了～", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id._title_left, R.id.no_message_rl, R.id.no_message})
    public void onViewClicked(View view) {
        // Three ids are bound to this method, but only the title's left image acts, closing the
        // screen; the empty-state views fall through with no action.
        switch (view.getId()) {
            case R.id._title_left:
                finish();
                break;
        }
    }
}
