/*
 * Drives the main screen's loan and credit panels. getLoans fetches the loans needing repayment
 * asynchronously, and setDetailDate writes that summary into the labels passed to the constructor.
 * setData shows credit figures and a message icon from the signed-in user and the local
 * notification table. upData refreshes the user from the stored token, then checkAythentication
 * routes to the loan, contact or auth screens, or shows the dimmed popup built by
 * initAuthentication and popUpWin. The shared state is BaseService's userInfo: getLoans and
 * setData show placeholder text when it is null.
 */
package cn.brivenix.data;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.brivenix.R;
import cn.brivenix.activity.AuthCenterActivity;
import cn.brivenix.activity.BMdetailActivity;
import cn.brivenix.activity.LoanNextActivity;
import cn.brivenix.activity.MainActivity;
import cn.brivenix.activity.MyLoanActivity;
import cn.brivenix.bean.DaoSession;
import cn.brivenix.bean.SystemNotify;
import cn.brivenix.bean.SystemNotifyDao;
import cn.brivenix.data.param.GetCustInfoByTokenParam;
import cn.brivenix.data.param.GetNeedPayLoansParam;
import cn.brivenix.data.vo.GetNeedPayLoansVo;
import cn.brivenix.data.vo.LoginByPhoneVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.CommonService;
import cn.brivenix.services.InitService;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.utils.MoneyDecimal;

import java.util.List;

import org.greenrobot.greendao.query.Query;

public class MainData
{
    /**
     * The hosting activity, used for requests, preferences, starting activities and dimming its
     * window.
     */
    MainActivity mContext;

    private TextView describe_txt;

    private int overDueNumber;// 逾期数量
    private int payBackNum ;// 还款笔数
    private String recentPayDay;// 近日待还
    /**
     * Computed by subtracting the raw values before dividing by 100, so it can be zero or
     * negative.
     */
    private int surplusCredit; // 剩余额度
    private int authedCredit; // 可用额度

    /**
     * Replaced by a new NetReq on each request made in getLoans or upData.
     */
    private NetReq netReq;

    /**
     * Body of the last loan response; null until the first callback, and setDetailDate shows
     * placeholders while it is null.
     */
    GetNeedPayLoansVo.Body loansVo;

    private int usedCredit; //已用信用额度

    private TextView repayment_num;

    private TextView repayment_date;

    private TextView repayment_size;

    private List<SystemNotify> systemNotifys;

    private SystemNotifyDao systemNotifyDao;

    private Query<SystemNotify> systemNotifyQuery;

    /**
     * First entry of the last loan list, kept for BMdetail; null when that list was empty.
     */
    private GetNeedPayLoansVo.Loans loan;

    /**
     * Only stores the activity and the four labels; nothing is loaded until getLoans or setData is
     * called.
     */
    public MainData(MainActivity context,TextView describe_txt,TextView repayment_num,TextView repayment_date,TextView repayment_size){
        this.mContext = context;
        this.describe_txt = describe_txt;
        this.repayment_num = repayment_num;
        this.repayment_date = repayment_date;
        this.repayment_size = repayment_size;
    }

    /**
     * 得到基本数据,还款额，还款时间,还款笔数等.....
     */
    public void getLoans()
    {
        if(BaseService.getInstance().userInfo!=null) {
            GetNeedPayLoansParam loansParam = new GetNeedPayLoansParam();
            loansParam.data = new GetNeedPayLoansVo();
            loansParam.custId = BaseService.getInstance().userInfo.custId;

            netReq = new NetReq(mContext);
            // The callback stores the body and then redraws, so the labels keep their previous
            // text until the response arrives.
            netReq.request(loansParam, new NetReq.NetCall<GetNeedPayLoansParam>() {
                @Override
                public void back(GetNeedPayLoansParam baseParam) {
                    loansVo = baseParam.data.body;
                    setDetailDate();
                }
            });
        }else {
            // No signed-in user: sends no request and shows the same placeholders that
            // setDetailDate uses for a missing body.
            describe_txt.setText("近日待还");
            repayment_num.setText("0.00");
            repayment_date.setText("暂无还款");
            repayment_size.setText("0笔");
        }
    }


    /**
     * Fills the four labels from the stored body, so it can be called again to redraw from the
     * last response.
     */
    public void setDetailDate(){
        if(loansVo !=null){
            overDueNumber = loansVo.overDueNumber;// 逾期数量
            // Any positive overdue count switches the heading; zero or a negative count keeps the
            // near-term repayment heading.
            if (overDueNumber > 0) {
                describe_txt.setText("以逾期");
            } else {
                describe_txt.setText("近日待还");
            }
            payBackNum = loansVo.payBackNum;// 还款笔数
            repayment_size.setText(payBackNum + "笔");
            recentPayDay = loansVo.recentPayDay;// 近日待还
            // A value longer than 10 characters keeps only its first 10, so a 19-character value
            // is cut to 10; null shows "-" and a shorter value shows as it is.
            if (recentPayDay != null && recentPayDay.length() > 10)
            {
                repayment_date.setText(recentPayDay.substring(0, 10));
            }
            else if (recentPayDay == null)
            {
                repayment_date.setText("-");
            }
            else
            {
                repayment_date.setText(recentPayDay);
            }

            // Expects loans to be non-null. Only the first loan's amount is shown, and loan is
            // cleared for an empty list so that BMdetail reports no debt.
            if(loansVo.loans.size()>0) {
                loan = loansVo.loans.get(0);
                setRepaymentNum(repayment_num,loan);
            }else {
                loan = null;
                repayment_num.setText("0.00");
            }
        }else{
            describe_txt.setText("近日待还");
            repayment_num.setText("0.00");
            repayment_date.setText("暂无还款");
            repayment_size.setText("0笔");
        }
    }

    /**
     * 所需还款额
     * @param repayment_num
     * @param loan
     */
    private void setRepaymentNum(TextView repayment_num, GetNeedPayLoansVo.Loans loan) {
        // Formats reqMoney through the shared MoneyDecimal instance's formatYuan.
        repayment_num.setText(MoneyDecimal.getInstance().formatYuan(loan.reqMoney));
    }

    /**
     * 页面数据
     *
     * @param tvposition
     * @param tvquota_used
     * @param tvsurplus
     * @param system_notify_sign
     */
    public void setData(TextView tvposition, TextView tvquota_used, TextView tvsurplus, ImageView system_notify_sign)
    {
        // Makes no request, unlike getLoans; it reads userInfo as already loaded and queries the
        // local database.
        if(BaseService.getInstance().userInfo != null) {
            DaoSession daoSession = InitService.getInstance(mContext).getDaoSession();
            systemNotifyDao = daoSession.getSystemNotifyDao();
            String phone = BaseService.getInstance().userInfo.phoneNo;
            /**查询系统消息**/
            systemNotifyQuery = systemNotifyDao.queryBuilder()
                    .whereOr(SystemNotifyDao.Properties.Type.eq("1"), SystemNotifyDao.Properties.Phone.eq(phone))
                    .where(SystemNotifyDao.Properties.Isread.eq("1")).build();
            // The query matches rows whose Type is "1" or whose Phone is the user's phone, and
            // keeps only those whose Isread is "1"; any match shows ic_message, and no match shows
            // ic_un_message.
            systemNotifys = systemNotifyQuery.list();
            if (systemNotifys.size() > 0)
            {
                system_notify_sign.setBackgroundResource(R.drawable.ic_message);
            }
            else
            {
                system_notify_sign.setBackgroundResource(R.drawable.ic_un_message);
            }

            // 可用额度
            authedCredit = BaseService.getInstance().userInfo.authedCredit / 100;
            // Each figure is divided by 100 with integer division, so a raw 150099 shows as
            // "1500.00". The surplus subtracts first, so 100000 minus 99950 gives 50, which
            // becomes 0.
            usedCredit = BaseService.getInstance().userInfo.usedCredit / 100;;
            surplusCredit = (BaseService.getInstance().userInfo.authedCredit - BaseService.getInstance().userInfo.usedCredit) / 100;
            tvposition.setText(Integer.toString(authedCredit) + ".00");
            tvquota_used.setText(Integer.toString(usedCredit) + ".00元");

            // A zero or negative surplus is displayed as 0.00.
            if(surplusCredit <=0){
                tvsurplus.setText("0.00元");
            }else{
                tvsurplus.setText(Integer.toString(surplusCredit) + ".00元");
            }
        }else{
            system_notify_sign.setBackgroundResource(R.drawable.ic_un_message);
            // Signed out: fixed placeholder figures and the no-message icon.
            tvposition.setText("1000.00");
            tvquota_used.setText("0.00元");
            tvsurplus.setText("0.00元");
        }
    }

    /**
     * 刷新状态
     */
    public void upData()
    {
        // Mode 0 is MODE_PRIVATE. A missing token reads as the empty default, and then upData
        // sends no request and does not navigate.
        SharedPreferences sp = mContext.getSharedPreferences("token",
                0);
        String token = sp.getString("token","");
        if(!"".equals(token)) {
            GetCustInfoByTokenParam param = new GetCustInfoByTokenParam();
            // The stored token is set on BaseService before the request is built.
            BaseService.getInstance().token = token;
            param.data = new LoginByPhoneVo();
            netReq = new NetReq(mContext);
            netReq.request(param, new NetReq.NetCall<GetCustInfoByTokenParam>() {

                @Override
                public void back(GetCustInfoByTokenParam params) {
                        // A null body ends the callback, leaving userInfo and the saved token
                        // unchanged and skipping navigation.
                        if (params.data.body != null)
                        {
                            LoginByPhoneVo.Body body = params.data.body;

                            // Auth counts are computed on the new body before it replaces
                            // userInfo.
                            CommonService.countAuthItems(body);

                            // Replaces the shared user, then stores the returned token both in
                            // BaseService and in the same preferences file; apply writes it to
                            // disk in the background.
                            BaseService.getInstance().userInfo = body;
                            BaseService.getInstance().token = body.token;
                            SharedPreferences sp = mContext.getSharedPreferences("token", 0);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("token",body.token);
                            editor.apply();
                            // The routing decision uses the fresh userInfo assigned just above.
                            checkAythentication();
                        }
                }
            });


        }
    }



    /**
     * 判断认证状态
     */
    final void checkAythentication() {
        // 可用额度
        authedCredit = BaseService.getInstance().userInfo.authedCredit / 100;
        // Needs a non-null userInfo, which upData's callback has just assigned. It uses the same
        // integer arithmetic as setData, so a raw remainder below 100 counts as no credit left.
        usedCredit = BaseService.getInstance().userInfo.usedCredit / 100;
        surplusCredit = (BaseService.getInstance().userInfo.authedCredit - BaseService.getInstance().userInfo.usedCredit) / 100;
        // Logs the full userInfo at error level on every check.
        Log.e("MainData", "body2:" + BaseService.getInstance().userInfo.toString());
        /** 判断流程 */
        if (BaseService.getInstance().userInfo.certificationStatus == 2 // 身份认证
                && BaseService.getInstance().userInfo.cardBindStatus == 2  // 银行卡认证
                && BaseService.getInstance().userInfo.mobileStatus == 2  // 手机认证
                && BaseService.getInstance().userInfo.zfbStatus == 2    // 支付宝认证
                ) {

        	// 判断额度是否用完
        	if (surplusCredit > 0) {
	            // 判断联系人是否已填写
	            if (BaseService.getInstance().userInfo.hasElinkman == 1)
	            {
	                // All four statuses equal 2 and some credit is left: hasElinkman 1 opens
	                // LoanNextActivity, any other value opens MyLoanActivity, both with the same
	                // slide-in animation.
	                Intent intent = new Intent(mContext, LoanNextActivity.class);
	                mContext.startActivity(intent);
					mContext.overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
	            }	            
	            // 已认证，联系人未填写，则进入联系人信息页面
	            else 
	            {
	                Intent intent = new Intent(mContext, MyLoanActivity.class);
	                mContext.startActivity(intent);
					mContext.overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
	            }
        	}
        	// 额度用完了
        	else {
        		// Fully verified but surplusCredit is zero or less: a toast is shown and no screen
        		// is opened.
        		Toast.makeText(mContext, "您的信用额度已全部用完", Toast.LENGTH_SHORT).show();
        	}

        }
        // 未认证,弹窗提示
        else {
            // Any of the four statuses other than 2 leads to the popup instead of navigation.
            initAuthentication();
        }

    }
    /**
     * 未实名认证出现弹窗
     */
    public void initAuthentication() {
        // Dims the activity window to half alpha. The dismiss listener restores full alpha, so
        // every way out of the popup must go through dismiss.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 0.5f;
        mContext.getWindow().setAttributes(lp);
        View need = View.inflate(mContext, R.layout.item_authentication, null);
        TextView tvWait = (TextView) need.findViewById(R.id.tv_wait);
        TextView tvAuth = (TextView) need.findViewById(R.id.tv_authentication_now);
        // popUpWin has already shown the popup, so the listeners below are attached while it is on
        // screen.
        final PopupWindow pop = popUpWin(need, Gravity.CENTER);
        // 关闭popWindow时恢复屏幕透明度
        pop.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
                lp.alpha = 1f;
                mContext.getWindow().setAttributes(lp);
            }
        });

        // 待认证
        tvWait.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The wait button only closes the popup, which restores the window alpha.
                pop.dismiss();
            }
        });
        // 立即认证
        tvAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the auth center, then dismisses so that the window alpha is restored.
                Intent intent = new Intent(mContext, AuthCenterActivity.class);
                mContext.startActivity(intent);
                pop.dismiss();
            }
        });
    }

    public void BMdetail(){
        // loan is null until setDetailDate has seen at least one loan, and again after a list with none.
        if(loan!=null) {
            int loanId = loan.loanId;
            Intent it = new Intent(mContext, BMdetailActivity.class);
            // The id is passed as a string extra under "loanid"; for example, 42 becomes "42".
            it.putExtra("loanid", "" + loanId);
            mContext.startActivity(it);
        }else{
            Toast.makeText(mContext,"您没有欠款!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Creates a focusable popup that fills the parent, shows it at once at the given gravity with
     * zero offsets, and returns it so the caller can attach listeners and dismiss it.
     */
    protected PopupWindow popUpWin(View view, int gravity)
    {
        // 根据传入的view，生成一个宽高都填满父布局的popupWindow
        PopupWindow pop = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        pop.setTouchable(true);

        // 点击屏幕外不可取消
        pop.setOutsideTouchable(false);

        // 设置一个透明背景
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.showAtLocation(view, gravity, 0, 0);

        return pop;
    }

}
