/*
 * Lists AppVo.App entries in a RecyclerView; each row shows the app name and a logo loaded through
 * PicassoLoader. The RecyclerView callbacks delegate to inflateViewHolder and bindViewHolder. A
 * tap on a row reports its position to the listener registered with setOnItemClickListener.
 */
package cn.brivenix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivenix.R;
import cn.brivenix.data.vo.AppVo;
import cn.brivenix.view.PicassoLoader;

import java.util.List;

public class AppAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is kept as given, so rows added to it appear after a notify call.
     */
    private List<AppVo.App> dataList;
    private Context context;
    OnItemClickListener itemClickListener;



    public AppAdapter(Context context, List<AppVo.App> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_app, parent,
                false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    public void bindViewHolder(final ViewHolder holder, final int position) {
        final AppVo.App app = dataList.get(position);
        holder.nameView.setText(app.appName);
        // The position is fixed when the row is bound. The listener is read at click time, so it
        // must be registered before the first tap.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(view, position);
            }
        });
        // The launcher icon is passed for both drawable arguments of the load.
        PicassoLoader.getInstance().loadImage(context,
                app.appLogo,  holder.logoView,
                R.mipmap.ic_launcher,
                R.mipmap.ic_launcher,
                PicassoLoader.STYLE_DEFAULT,0);
    }




    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView logoView;
        private TextView nameView;
        private LinearLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            logoView = (ImageView)itemView.findViewById(R.id.app_logo);
            nameView = (TextView)itemView.findViewById(R.id.app_name);
            // item_app_rl is the part of the row that receives taps.
            itemLayout = (LinearLayout)itemView.findViewById(R.id.item_app_rl);
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindViewHolder((ViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return dataList.size();
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        itemClickListener = listener;

    }

}
