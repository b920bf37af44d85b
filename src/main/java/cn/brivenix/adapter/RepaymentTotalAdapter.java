/*
 * Shows one ListView row per loan awaiting repayment. getView inflates a row or reuses a recycled
 * one, stores that row's holder in the shared holder field, then runs bindLoanData and
 * bindClickListeners, both of which read that field. Those two methods therefore act on whichever
 * row getView reached last and must be called after it. bindLoanData fills in amounts and day
 * counts and switches the row between an overdue layout and a normal layout. bindClickListeners
 * wires three touch targets that open the loan detail, repayment and renewal screens with the
 * loan's id and amounts.
 */
package cn.brivenix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brivenix.R;
import cn.brivenix.activity.BMdetailActivity;
import cn.brivenix.activity.RenewActivity;
import cn.brivenix.activity.RepaymentActivity;
import cn.brivenix.data.vo.GetNeedPayLoansVo;
import cn.brivenix.utils.MoneyDecimal;

import java.util.List;

public class RepaymentTotalAdapter extends BaseAdapter {
    Context context;
    private List<GetNeedPayLoansVo.Loans> loans;

    private LayoutInflater inflater;

    /**
     * Holder of the row currently being bound, reassigned on every getView call; it is not per-row
     * state.
     */
    private ViewHolder holder;


    public RepaymentTotalAdapter(Context c, List<GetNeedPayLoansVo.Loans> loans) {
        this.context = c;
        this.loans = loans;
        this.inflater = LayoutInflater.from(c);
    }
    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list never asks getView for a position.
        return loans == null ? 0 : loans.size();
    }

    @Override
    public Object getItem(int position) {
        // A position outside the list range throws from List.get instead of returning null.
        return loans == null ? null : loans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay with a loan when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        if (convertView == null) {

            // Inflating with a null parent ignores the row root's layout_ attributes. The holder
            // is kept as the tag, so recycled rows skip the view lookups.
            convertView = inflater.inflate(R.layout.repay_total_item, null);

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();

        }

        // Reaching this line implies loans is non-null, since getCount reports zero rows
        // otherwise.
        GetNeedPayLoansVo.Loans loan = loans.get(position);

        bindLoanData(loan);

        bindClickListeners(loan);
        // The top line view is hidden on every row, whether the row is new or recycled.
        holder.vLine1.setVisibility(View.GONE);
        if (loans.size() == 1 && position == 0) {
            holder.vLine1.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Listeners are replaced on every bind and capture this row's loan, so a recycled row never
     * opens a previous loan. The loan id is passed as a string by concatenation; for example,
     * loanId 42 becomes "42".
     */
    private void bindClickListeners(final GetNeedPayLoansVo.Loans loan) {
        holder.paymentMoneyLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context,BMdetailActivity.class);
                it.putExtra("loanid",""+loan.loanId);
                context.startActivity(it);
            }
        });
        holder.tvRepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RepaymentActivity.class);
                // The repayment screen receives principal and late fee as separate extras, not the
                // summed total shown in tvReqMoney.
                intent.putExtra("borrowmoney", loan.reqMoney);
                intent.putExtra("loanid", loan.loanId + "");
                intent.putExtra("latefee",loan.lateFee);
                context.startActivity(intent);
            }
        });
        holder.tvRenewMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RenewActivity.class);
                intent.putExtra("reqmoney", loan.reqMoney);
                intent.putExtra("latefee", loan.lateFee);
                intent.putExtra("loanid", loan.loanId + "");
                context.startActivity(intent);
            }
        });
    }

    /**
     * The headline amount is principal plus late fee. For example, reqMoney 1000 and lateFee 30
     * put formatYuan(1030) in tvReqMoney, formatYuan(1000) in tvRepayMoney and formatYuan(30) in
     * tvFeeMoney.
     */
    public void bindLoanData(GetNeedPayLoansVo.Loans loan) {
        holder.tvReqMoney.setText(MoneyDecimal.getInstance().formatYuan(loan.reqMoney + loan.lateFee));
        holder.tvLateDays.setText(loan.lateDays + "");
        holder.tvFeeMoney.setText(MoneyDecimal.getInstance().formatYuan(loan.lateFee));

        holder.tvRemainDays.setText(loan.remainDays + "");
        holder.tvRepayMoney.setText(MoneyDecimal.getInstance().formatYuan(loan.reqMoney));
        // lateFlag 1 shows the renew button and the late-days and date rows and hides remaining
        // days; 0 does the reverse. Any other value leaves whatever visibility a recycled row
        // already had.
        if (loan.lateFlag == 1) {
            holder.tvRenewMoney.setVisibility(View.VISIBLE);
            holder.llLateDays.setVisibility(View.VISIBLE);
            holder.llDate.setVisibility(View.VISIBLE);
            holder.llRemainDays.setVisibility(View.GONE);
        } else if (loan.lateFlag == 0) {
            holder.tvRenewMoney.setVisibility(View.GONE);
            holder.llLateDays.setVisibility(View.GONE);
            holder.llRemainDays.setVisibility(View.VISIBLE);
            holder.llDate.setVisibility(View.GONE);
        }

        // Runs after the flag branch, so a loan with zero remaining days shows the renew button
        // even when lateFlag 0 has just hidden it.
        if (loan.remainDays == 0) {
            holder.tvRenewMoney.setVisibility(View.VISIBLE);
        }
    }

    static class ViewHolder {
        @Bind(R.id.v_line1)
        View vLine1;
        @Bind(R.id.tv_req_money)
        TextView tvReqMoney;
        @Bind(R.id.tv_late_days)
        TextView tvLateDays;
        @Bind(R.id.ll_date)
        LinearLayout llDate;
        @Bind(R.id.tv_remain_days)
        TextView tvRemainDays;
        @Bind(R.id.ll_remain_days)
        LinearLayout llRemainDays;
        @Bind(R.id.tv_repay)
        TextView tvRepay;
        @Bind(R.id.tv_renew_money)
        TextView tvRenewMoney;
        @Bind(R.id.tv_repay_money)
        TextView tvRepayMoney;
        @Bind(R.id.tv_fee_money)
        TextView tvFeeMoney;
        @Bind(R.id.ll_late_days)
        LinearLayout llLateDays;
        @Bind(R.id.payment_money_ll)
        LinearLayout paymentMoneyLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
