/*
 * Loads the bank list configuration as this task's background work. Any exception from the load is
 * printed and swallowed, so the task's result is always null.
 */
package com.ralvetec.client.tasks.task;

import com.ralvetec.client.commom.CommonAsyncTask;
import com.ralvetec.client.restapi.LoadBankConfigApi;

public class LoadBankConfigTask extends CommonAsyncTask {
	
	@Override
	protected final Object doInBackground(Object[] params) {

		return loadBankConfig();
	}
	
	/**
	 * 获取银行列表配置，异常时只打印堆栈
	 */
	private static Void loadBankConfig() {
		
		try {
			LoadBankConfigApi.loadBanks();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
}
