/*
 * Template for the app's activities. onCreate removes the title bar, registers the activity with
 * ActivityCollector, then calls initVariables, initViews and loadData in that order. onDestroy
 * unregisters the activity.
 */
package com.lanrinex.reborn.activity.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.lanrinex.reborn.util.LogUtil;

public abstract class BaseActivity extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		// Runs before initViews, so it comes ahead of the subclasses' setContentView. Window
		// features cannot be requested once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		LogUtil.i("BaseActivity", this.getClass().getSimpleName());
		
		ActivityCollector.addActivity(this);
		
		this.initVariables();
		this.initViews(savedInstanceState);
		this.loadData();
	}

	private void setNaviColor() {
		if (Build.VERSION.SDK_INT > 18) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
	}
	
	@Override
	protected void onDestroy() {	
		super.onDestroy();
		ActivityCollector.removeActivity(this);
	}

	
	protected abstract void initViews(Bundle savedInstanceState);
	
	protected abstract void initVariables();
	
	protected abstract void loadData();
}
