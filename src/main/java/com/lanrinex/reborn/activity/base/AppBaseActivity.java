/*
 * Base activity that supplies AbstractRequestCallback, a RequestInterface whose onFail closes the
 * progress dialog and shows a network-error message. Subclasses implement onSuccess.
 */
package com.lanrinex.reborn.activity.base;

import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.interfaces.RequestInterface;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.Tools;

/**
 * Activity基类，主要用于RequestCallback的实现<br>
 */
public abstract class AppBaseActivity extends BaseActivity {

	/**
	 * 抽象内部类AbstractRequestCallback，用于实现基本的onFail()<br>
	 * onSuccess()不在此实现，应由子类或子类的内部类实现<br>
	 */
	public abstract class AbstractRequestCallback implements RequestInterface {
		@Override
		public void onFail(Throwable ex) {
			Tools.closeProgressDialog();
			// Release builds show only the generic text. Otherwise the exception text is shown as
			// well and its message is logged.
			if (TApplication.isRelease) {
				Tools.showInfo(TApplication.instance, "网络错误");
			} else {
				Tools.showInfo(TApplication.instance, "网络错误：" + ex.toString());
				LogUtil.i("网络错误", "网络错误: " + ex.getMessage());
			}
		}
		@Override
		abstract public void onSuccess(String result);
	}
	

	
}
