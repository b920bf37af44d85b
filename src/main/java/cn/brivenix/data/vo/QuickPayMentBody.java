/*
 * Payment parameters carried as QuickPayMentVo's body: order number and time, amount, payer
 * identity and card, notify URL, a sign with its sign_type and more, all as strings under
 * snake_case names.
 */
package cn.brivenix.data.vo;

public class QuickPayMentBody extends Base{

    public String user_id;
    public String acct_name;
    public String id_no;
    public String card_no;
    public String no_order;
    public String dt_order;
    public String name_goods;
    public String money_order;
    public String notify_url;
    public String id_type;
    public String risk_item;
    public String sign_type;
    public String sign;
    public String busi_partner;
    public String oid_partner;
    public String info_order;
    public String alipay;
}
