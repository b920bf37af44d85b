/*
 * Another loan list adapter on the same row layout. It shows a whole-unit amount, the request and
 * end dates, and a status picture chosen by loanStatus, and tapping a row opens BMdetailActivity
 * for that loan. It has no constructor, so the owner must fill loans and context before the
 * adapter is shown, because getItemCount and the click handler read them.
 */
package cn.brivenix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.brivenix.R;
import cn.brivenix.activity.BMdetailActivity;
import cn.brivenix.data.vo.LoanOrderVo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter {


    /**
     * Package-visible so the owner can assign them directly.
     */
    List<LoanOrderVo.Load> loans;
    Context context;
    private String applyDateText;
    private String repaymentDateText;
    private int loanAmount;

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.loanlist_item_layout, parent,
                false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    public void bindViewHolder(final ViewHolder holder,final int position) {
        // Integer division drops the remainder: a reqMoney of 123456 shows as 1234, and 99 shows
        // as 0.
        loanAmount=loans.get(position).reqMoney /100;
        holder.loanLimitView.setText(Integer.toString(loanAmount));
        // parse stops after the yyyy-MM-dd part, so only the day survives the reformat.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // A date that fails to parse shows blank, not the previous row's date.
        applyDateText = "";
        repaymentDateText = "";
        try {
            Date date = sdf.parse(loans.get(position).reqTime);
            applyDateText= sdf.format(date);
            Date endDate = sdf.parse(loans.get(position).endTime);
            repaymentDateText = sdf.format(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.applyDateView.setText(applyDateText);
        holder.repaymentDateView.setText(repaymentDateText);
        int loanStatus =loans.get(position).loanStatus;
        // Each status from 0 to 6 sets one drawable on loan_label, and 1 and 4 share ic_three.
        // Other values keep the previous background.
        switch (loanStatus){
            case 0:
                holder.loanLabelView.setBackgroundResource(R.drawable.ic_two);
                break;
            case 1:
                holder.loanLabelView.setBackgroundResource(R.drawable.ic_three);
                break;
            case 2:
                holder.loanLabelView.setBackgroundResource(R.drawable.ic_six);
                break;
            case 3:
                holder.loanLabelView.setBackgroundResource(R.drawable.ic_one);
                break;
            case 4:
                holder.loanLabelView.setBackgroundResource(R.drawable.ic_three);
                break;
            case 5:
                holder.loanLabelView.setBackgroundResource(R.drawable.ic_four);
                break;
            case 6:
                holder.loanLabelView.setBackgroundResource(R.drawable.ic_five);
                break;
        }
        holder.loanItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loan id is passed as a string extra named "loanid".
                Intent it = new Intent(context, BMdetailActivity.class);
                it.putExtra("loanid",loans.get(position).loanid+"");
                context.startActivity(it);
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView loanLimitView;
        public TextView applyDateView;
        public TextView repaymentDateView;
        /**
         * Here loan_label is taken as an ImageView whose background shows the status.
         */
        public ImageView loanLabelView;
        public RelativeLayout loanItemView;

        public ViewHolder(View itemView) {
            super(itemView);
            loanLimitView = (TextView) itemView.findViewById(R.id.loan_limit);
            applyDateView = (TextView) itemView.findViewById(R.id.apply_datetxt);
            repaymentDateView=(TextView)itemView.findViewById(R.id.repayment_datetxt);
            loanLabelView=(ImageView)itemView.findViewById(R.id.loan_label);
            loanItemView=(RelativeLayout)itemView.findViewById(R.id.loan_item);
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindViewHolder((ViewHolder)holder,i);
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
