/*
 * Lists a user's loans in a RecyclerView and opens BMdetailActivity for the tapped one. Each bind
 * formats the requested amount in yuan and trims the request and end times to yyyy-MM-dd. It then
 * maps loanStatus plus lateFlag onto a status label and its color. Rows are read by position from
 * the caller's list, which is kept as given.
 */
package cn.brivenix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.brivenix.R;
import cn.brivenix.activity.BMdetailActivity;
import cn.brivenix.data.vo.LoanOrderVo;
import cn.brivenix.utils.MoneyDecimal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LoanOrderAdapter extends RecyclerView.Adapter {


    List<LoanOrderVo.Load> loans;
    Context context;
    /**
     * Scratch values shared across binds; each bind writes them and then copies them straight into
     * the row.
     */
    private String applyDateText;
    private String repaymentDateText;

    public LoanOrderAdapter(Context context, List<LoanOrderVo.Load> dataList) {
        this.loans = dataList;
        this.context = context;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.loanlist_item_layout, parent,
                false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    public void bindViewHolder(final ViewHolder holder, final int position) {
        // reqMoney goes through MoneyDecimal.formatYuan before the unit suffix is added.
        holder.loanLimitView.setText(MoneyDecimal.getInstance().formatYuan(loans.get(position).reqMoney) + "元");
        // parse reads only the leading date and ignores any trailing text. A value with a time
        // part after the date is therefore cut down to the day when it is formatted back.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // A date that fails to parse shows blank, not the previous row's date.
        applyDateText = "";
        repaymentDateText = "";
        try {
            Date date = sdf.parse(loans.get(position).reqTime);
            applyDateText = sdf.format(date);
            Date endDate = sdf.parse(loans.get(position).endTime);
            repaymentDateText = sdf.format(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.applyDateView.setText(applyDateText);
        holder.repaymentDateView.setText(repaymentDateText);
        // When lateFlag is 1, the repayment date takes color e7372d, the same color used for the
        // failed status; otherwise it gets back the row's plain grey.
        if (loans.get(position).lateFlag ==1){
            holder.repaymentDateView.setTextColor(context.getResources().getColor(R.color.e7372d));
        }else {
            holder.repaymentDateView.setTextColor(context.getResources().getColor(R.color.repay_content));
        }
        int loanStatus = loans.get(position).loanStatus;
        // Statuses 0 to 6 each set a text and a color, and 2 and 4 show the same label. Other
        // values leave the label unchanged.
        switch (loanStatus) {
            case 0:
                holder.labelView.setText("审核中");
                holder.labelView.setTextColor(context.getResources().getColor(R.color.color_4c9eff));
                break;
            case 1:
                holder.labelView.setText("借款失败");
                holder.labelView.setTextColor(context.getResources().getColor(R.color.e7372d));
                break;
            case 2:
                holder.labelView.setText("放款中");
                holder.labelView.setTextColor(context.getResources().getColor(R.color.color_19ad69));
                break;
            case 3:
                holder.labelView.setText("已放款");
                holder.labelView.setTextColor(context.getResources().getColor(R.color.color_19ad69));
                break;
            case 4:
                holder.labelView.setText("放款中");
                holder.labelView.setTextColor(context.getResources().getColor(R.color.color_19ad69));
                break;
            case 5:
                holder.labelView.setText("正常结束");
                holder.labelView.setTextColor(context.getResources().getColor(R.color.repay_content));
                break;
            // Status 6 splits on lateFlag: 0 shows the same label as status 3, and 1 shows its own
            // label in color e7372d. Any other flag changes nothing.
            case 6:
                if (loans.get(position).lateFlag==0) {
                    holder.labelView.setText("已放款");
                    holder.labelView.setTextColor(context.getResources().getColor(R.color.color_19ad69));
                }else if(loans.get(position).lateFlag==1){
                    holder.labelView.setText("已逾期");
                    holder.labelView.setTextColor(context.getResources().getColor(R.color.e7372d));
                }
                break;
        }
        holder.loanItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the loan id as a string under the key "loanid".
                Intent it = new Intent(context, BMdetailActivity.class);
                it.putExtra("loanid", loans.get(position).loanid + "");
                context.startActivity(it);
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView loanLimitView;
        public TextView applyDateView;
        public TextView repaymentDateView;
        public RelativeLayout loanLabelView;
        public RelativeLayout loanItemView;
        /**
         * label_txt holds the status text; loan_label is looked up but bindViewHolder never writes
         * to it.
         */
        private TextView labelView;

        public ViewHolder(View itemView) {
            super(itemView);
            loanLimitView = (TextView) itemView.findViewById(R.id.loan_limit);
            applyDateView = (TextView) itemView.findViewById(R.id.apply_datetxt);
            repaymentDateView = (TextView) itemView.findViewById(R.id.repayment_datetxt);
            loanLabelView = (RelativeLayout) itemView.findViewById(R.id.loan_label);
            loanItemView = (RelativeLayout) itemView.findViewById(R.id.loan_item);
            labelView = (TextView) itemView.findViewById(R.id.label_txt);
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
        return loans.size();
    }
}
