/*
 * Carries a result code and message. toIntent serializes the whole object to JSON with fastjson
 * and puts it under the bundle key "result" in a new Intent.
 */
package cn.brivenix.data;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;

/**
 * 返回值
 */
public class IntentData
{
	/** 返回码 */
	public int code;
	/** 消息 */
	public String message;

	public IntentData(int code, String message)
	{
		super();
		this.code = code;
		this.message = message;
	}

	/**
	 * 得到要转换的intent
	 */
	public Intent toIntent()
	{
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("result", JSON.toJSONString(this));
		intent.putExtras(bundle);
		return intent;
	}
}
