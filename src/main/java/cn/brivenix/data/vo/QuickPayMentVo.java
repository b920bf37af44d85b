/*
 * Response wrapper whose body is a QuickPayMentBody of payment parameters.
 */
package cn.brivenix.data.vo;

public class QuickPayMentVo extends BaseVo {
    public QuickPayMentBody body;
}
