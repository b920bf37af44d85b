/*
 * Lists system notifications in a ListView. Each row shows an icon, title, content, a date cut to
 * 16 characters, and an optional link line. Tapping the link line opens one of three screens,
 * chosen by which marker substring the item's app URL contains. A long press offers a delete that
 * removes the item from the database through a DAO obtained from InitService, removes it from the
 * in-memory list, and refreshes the view. As in the repayment adapter, getView keeps the current
 * row's holder in a shared field while it fills the row.
 */
package cn.brivenix.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import cn.brivenix.utils.Logs;
import cn.brivenix.view.PicassoLoader;

import java.util.List;

public class SystemMessageAdapter extends BaseAdapter {
    List<SystemNotify> notifies;
    private LayoutInflater inflater;
    private ViewHolder holder;
    Context context;
    /**
     * Assigned only when a delete is confirmed, not in the constructor.
     */
    SystemNotifyDao notifyDao;

    public SystemMessageAdapter(Context context, List<SystemNotify> notifies) {
        this.context = context;
        this.notifies = notifies;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return notifies == null?0:notifies.size();
    }

    @Override
    public Object getItem(int position) {
        return notifies == null?null:notifies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
		Logs.logDebug("mxy","位置"+position);
        if(convertView==null){
            // The row is inflated without a parent, and its six views are looked up once and
            // cached in a holder stored as the view's tag.
            convertView = inflater.inflate(R.layout.item_system_notify, null);
            holder = new ViewHolder();
            holder.titleView = (TextView)convertView.findViewById(R.id.tv_notify_title);
            holder.bottomView = (TextView)convertView.findViewById(R.id.tv_notify_bottom);
            holder.contentView = (TextView)convertView.findViewById(R.id.tv_notify_content);
            holder.dateView = (TextView)convertView.findViewById(R.id.tv_notify_date);
            holder.iconView = (ImageView)convertView.findViewById(R.id.iv_notify_icon);
            holder.divisionView = convertView.findViewById(R.id.system_notify_division);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();

        }

        // Assumes notifies is non-null; getCount reports zero rows when it is null.
        final SystemNotify item = notifies.get(position);

        String url = item.getLogo();
        // No logo shows the default icon, so a recycled row does not keep a previous item's icon.
        if (!TextUtils.isEmpty(url)) {
            PicassoLoader.getInstance().loadImage(context, url, holder.iconView, R.mipmap.m_id, R.mipmap.m_id, PicassoLoader.STYLE_DEFAULT, 0.0f);
        } else {
            holder.iconView.setImageResource(R.mipmap.m_id);
        }
        holder.titleView.setText(item.getMTitle());
        holder.contentView.setText(item.getContent());
        // A null link text would render as "null>>", but the check further down hides this view in
        // that case, because TextUtils.isEmpty treats null as empty.
        holder.bottomView.setText(item.getBText()+">>");
        // A date string longer than 16 characters keeps only its first 16. For example, a
        // 19-character value loses its last three characters, while shorter strings are shown
        // whole. getDate must not return null here.
        if (item.getDate().length()>16){
            holder.dateView.setText(item.getDate().substring(0,16));
        }else {
            holder.dateView.setText(""+item.getDate());
        }

        // The listener is reset on every bind so it captures this row's item. Returning false
        // reports the long press as not consumed.
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDeleteDialog(item);
                return false;
            }
        });
        // A null or empty link text hides the link and its divider; the else branch makes both
        // visible again on recycled rows that had hidden them.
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
                // Only URLs containing one of three markers navigate; any other URL does nothing.
                // Checks run in order, so a URL containing both "auth.list" and "repay.list" opens
                // the auth center.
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
        return convertView;
    }

	/**
	 * Shows a one-entry list dialog; picking that entry deletes the notification. The row is
	 * removed from the database first, then from the list, then a toast is shown, and finally
	 * notifyDataSetChanged makes the ListView rebind its rows.
	 */
	final void showDeleteDialog(final SystemNotify notify) {
	    String[] mList = new String[]{"删除"};
	    AlertDialog.Builder listDia = new AlertDialog.Builder(context);
	    listDia.setItems(mList, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {

				DaoSession daoSession = InitService.getInstance(context).getDaoSession();
				notifyDao = daoSession.getSystemNotifyDao();
				notifyDao.delete(notify);
				// List.remove(Object) drops the first element equal to notify. The list is the one
				// passed to the constructor, so the caller's list shrinks too and must be mutable.
				notifies.remove(notify);
				Toast.makeText(context, "删除成功",Toast.LENGTH_LONG).show();
				notifyDataSetChanged();

	        }
	    });
	    listDia.create().show();
	}
    /**
     * A plain holder whose fields getView fills by findViewById when a row is first inflated.
     */
    public class  ViewHolder{

         public TextView titleView;
         public TextView bottomView;
         public TextView contentView;
         public TextView dateView;
        public ImageView iconView;
        public View divisionView;
    }

}
