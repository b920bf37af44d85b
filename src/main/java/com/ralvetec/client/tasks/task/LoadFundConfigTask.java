/*
 * Loads the fund list configuration as this task's background work. Any exception from the load is
 * printed and swallowed, so the task's result is always null.
 */
package com.ralvetec.client.tasks.task;

import com.ralvetec.client.commom.CommonAsyncTask;
import com.ralvetec.client.restapi.LoadFundConfigApi;

/**
 * 获取基金列表配置文件
 */
public class LoadFundConfigTask extends CommonAsyncTask {
	
	@Override
	protected final Object doInBackground(Object[] params) {

		return loadFundConfig();
	}
	
	/**
	 * 获取基金列表配置，异常时只打印堆栈
	 */
	private static Void loadFundConfig() {
		
		try {
			LoadFundConfigApi.loadFunds();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
}
