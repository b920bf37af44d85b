/*
 * Holds two string keys, for the auth type and the auth state, each equal to its field name.
 */
package cn.brivenix.data;

public class AuthConstant
{
	/** 种类	*/
	public static final String auth_type = "auth_type";
	/** 是否认证	*/
	public static final String auth_state = "auth_state";
}
