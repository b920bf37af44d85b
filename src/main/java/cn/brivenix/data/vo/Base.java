package cn.brivenix.data.vo;

/**
 * Parent of the payment body (QuickPayMentBody); it holds no fields.
 */
public class Base {
}
