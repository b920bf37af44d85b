/*
 * Response with no body field; only BaseVo's status and message are available.
 */
package cn.brivenix.data.vo;

public class PayOrderVo extends BaseVo{
}
