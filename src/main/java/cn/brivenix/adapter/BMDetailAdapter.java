/*
 * Backs a ListView with a loan's fee lines: a date, a signed amount and a closing total row.
 * getView reuses rows through a ViewHolder stored in the view tag. The last entry of latefees is
 * always rendered as the total.
 */
package cn.brivenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.brivenix.R;
import cn.brivenix.data.vo.GetLoanDetailVo;
import cn.brivenix.utils.MoneyDecimal;

import java.util.List;

public class BMDetailAdapter extends BaseAdapter {

    private Context context;
    private List<GetLoanDetailVo.Latefees> latefees;
    private ViewHolder holder;
    private LayoutInflater inflater;

    public BMDetailAdapter(Context context, List<GetLoanDetailVo.Latefees> itemList) {
        this.context = context;
        this.latefees = itemList;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // A null list is shown as an empty list.
        return latefees == null ? 0 : latefees.size();
    }

    public Object getItem(int position) {
        return latefees == null ? null : latefees.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bmdetail, null);
            holder= new ViewHolder();
            holder.dateView = (TextView) convertView.findViewById(R.id.date_tv);
            holder.moneyView = (TextView) convertView.findViewById(R.id.money_detail_tv);
            holder.hiddenView  = (TextView) convertView.findViewById(R.id.hidden);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetLoanDetailVo.Latefees item = latefees.get(position);
        // Text equal to the total label, or shorter than 12 characters, is shown whole. Longer
        // text keeps only its first 11 characters, so a 19-character timestamp shows as its
        // 11-character prefix.
        if (item.createTime.equals("总额") || item.createTime.length()<12){
            holder.dateView.setText(item.createTime);
        }else {
            holder.dateView.setText(item.createTime.substring(0, 11));
        }
        // Type 1 prints the amount as is, and type 2 prints it with a leading minus. Other types
        // set no text here.
        if (item.type == 1) {
            holder.moneyView.setText(MoneyDecimal.getInstance().formatYuan(item.money) + " 元");
        } else if (item.type == 2) {
            holder.moneyView.setText("-" + MoneyDecimal.getInstance().formatYuan(item.money) + " 元");
        }
        // The last row is the total: its amount gets an "=" prefix, the hidden view is removed,
        // and the amount takes color f65950. This overrides the type branch above. Other rows get
        // the hidden view and the plain color back, as a reused row may have been the total.
        if (position==latefees.size()-1){
            holder.moneyView.setText("="+MoneyDecimal.getInstance().formatYuan(item.money) + " 元");
            holder.hiddenView.setVisibility(View.GONE);
            holder.moneyView.setTextColor(context.getResources().getColor(R.color.f65950));
        }else {
            holder.hiddenView.setVisibility(View.VISIBLE);
            holder.moneyView.setTextColor(context.getResources().getColor(R.color.content_text));
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView dateView;
        public TextView moneyView;
        public TextView hiddenView;
    }
}
