/*
 * Shows system notifications in a RecyclerView. onCreateViewHolder inflates a row whose holder
 * looks up its views once, and onBindViewHolder fills in icon, title, content, a date cut to 16
 * characters and an optional link line, then sets a long-press delete and link navigation. The
 * backing list is the caller's own list: addItems and clearItems change it without notifying the
 * adapter, so the caller has to notify after them. The delete dialog removes the item from the
 * database and the list, then calls notifyDataSetChanged itself. Unlike the ListView version, each
 * bind works on the holder passed in, so no row state is shared between binds.
 */
package cn.brivenix.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.brivenix.R;
import cn.brivenix.activity.AuthCenterActivity;
import cn.brivenix.activity.MainActivity;
import cn.brivenix.activity.RepaymentTotalActivity;
import cn.brivenix.bean.DaoSession;
import cn.brivenix.bean.SystemNotify;
import cn.brivenix.bean.SystemNotifyDao;
import cn.brivenix.services.InitService;
import cn.brivenix.view.PicassoLoader;

import java.util.List;

public class SystemNotifyAdapter extends RecyclerView.Adapter<SystemNotifyAdapter.ViewHolder> {

    /**
     * Held by reference, so additions, clears and deletes made here are visible to the caller, and
     * changes the caller makes show up here.
     */
    List<SystemNotify> items;

    Context context;
    SystemNotifyDao notifyDao;

    public SystemNotifyAdapter(Context context, List<SystemNotify> itemList) {
        this.context = context;
        this.items = itemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent ignores the row root's layout_ attributes, so RecyclerView
        // applies its default layout params to the row.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_notify, null);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    /**
     * An empty list is skipped. A null list throws on size(). No notify call is made, so the view
     * does not update until the caller notifies.
     */
    public void addItems(List<SystemNotify> list) {
        if (list.size() > 0) {
            items.addAll(list);
        }
    }

    /**
     * Like addItems, this does not notify the adapter, so the RecyclerView keeps showing old rows
     * until the caller notifies.
     */
    public void clearItems() {
        items.clear();
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // The item is final so the listeners below capture it; they are replaced on every bind, so
        // a recycled holder never acts on a previous item.
        final SystemNotify item = items.get(position);

        String url = item.getLogo();
        if (!TextUtils.isEmpty(url)) {
            PicassoLoader.getInstance().loadImage(context, url, holder.iconView, R.mipmap.m_id, R.mipmap.m_id, PicassoLoader.STYLE_DEFAULT, 0.0f);
        } else {
            holder.iconView.setImageResource(R.mipmap.m_id);
        }
        holder.titleView.setText(item.getMTitle());
        holder.contentView.setText(item.getContent());
        holder.bottomView.setText(item.getBText()+">>");
        // Date strings longer than 16 characters keep only their first 16; for example, a
        // 19-character value drops its last three. getDate must not return null.
        if (item.getDate().length()>16){
            holder.dateView.setText(item.getDate().substring(0,16));
        }else {
            holder.dateView.setText(""+item.getDate());
        }

        // The long press goes to the container found by system_ll, not to the whole item view.
        // Returning false reports the press as not consumed.
        holder.containerLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDeleteDialog(item);
                return false;
            }
        });
        // A null or empty link text hides the link line and its divider; the else branch restores
        // both on recycled holders.
        if(TextUtils.isEmpty(item.getBText())) {
            holder.divisionView.setVisibility(View.GONE);
            holder.bottomView.setVisibility(View.GONE);
        }else {
            holder.divisionView.setVisibility(View.VISIBLE);
            holder.bottomView.setVisibility(View.VISIBLE);
        }
        holder.bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = item.getAppUrl();
                // Markers are checked in order: "auth.list" wins over "repay.list", which wins
                // over "go.index". URLs containing none of them do nothing.
                if (url.contains("auth.list") || url.contains("repay.list") || url.contains("go.index")){
                    Intent intent = new Intent();
                    if (url.contains("auth.list")){
                        intent.setClass(context,AuthCenterActivity.class);
                    }else if (url.contains("repay.list")){
                        intent.setClass(context,RepaymentTotalActivity.class);
                    }else if (url.contains("go.index")){
                        intent.setClass(context,MainActivity.class);
                    }
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero items, although addItems and clearItems would throw on it.
        return items == null?0:items.size();
    }

    /**
     * Picking the dialog's single entry deletes the notification from the database, then removes
     * the first equal element from items, shows a toast, and calls notifyDataSetChanged, so every
     * visible row rebinds at its new position.
     */
    private void showDeleteDialog(final SystemNotify notify) {
        String[] mList = new String[]{"删除"};
        AlertDialog.Builder listDia = new AlertDialog.Builder(context);
        listDia.setItems(mList, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                DaoSession daoSession = InitService.getInstance(context).getDaoSession();
                notifyDao = daoSession.getSystemNotifyDao();
                notifyDao.delete(notify);
                items.remove(notify);
                Toast.makeText(context, "删除成功",Toast.LENGTH_LONG).show();
                notifyDataSetChanged();
            }
        });
        listDia.create().show();
    }
    /**
     * Looks up all seven views once when the holder is created; onBindViewHolder then reuses them
     * for whichever item the holder is bound to.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView bottomView;
        public TextView contentView;
        public TextView dateView;
        public ImageView iconView;
        public View divisionView;
        public LinearLayout containerLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView)itemView.findViewById(R.id.tv_notify_title);
            bottomView = (TextView)itemView.findViewById(R.id.tv_notify_bottom);
            contentView = (TextView)itemView.findViewById(R.id.tv_notify_content);
            dateView = (TextView)itemView.findViewById(R.id.tv_notify_date);
            iconView = (ImageView)itemView.findViewById(R.id.iv_notify_icon);
            divisionView = itemView.findViewById(R.id.system_notify_division);
            containerLayout = (LinearLayout)itemView.findViewById(R.id.system_ll);
        }
    }
}
