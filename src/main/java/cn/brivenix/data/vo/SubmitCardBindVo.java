/*
 * Card-binding response whose body reuses GetCustInfoVo.BankAuth as its shape.
 */
package cn.brivenix.data.vo;

public class SubmitCardBindVo extends BaseVo{
    public GetCustInfoVo.BankAuth body;
}
