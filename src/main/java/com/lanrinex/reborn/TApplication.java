/*
 * Application subclass that runs once per process start and holds app-wide state in public static
 * fields, which other classes read and write directly. onCreate initializes xUtils, publishes
 * itself as instance, writes two entries to shared preferences and seeds the time fields with the
 * current clock. Static fields that onCreate does not set keep Java defaults: inputPeriod is 0,
 * and wmList and sfList are null.
 */
package com.lanrinex.reborn;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import com.lanrinex.orm.WesternMedicine;
import com.lanrinex.reborn.entity.ReqIdEntity;
import com.lanrinex.reborn.entity.SpecialFoodEntity;
import com.lanrinex.reborn.entity.UserInformationEntity;
import com.lanrinex.reborn.util.LogUtil;

import java.util.ArrayList;

import org.xutils.x;

public class TApplication extends Application {
	
	public static TApplication instance;

	public static long currentTime;
	public static long curveTime;
	public static int curveLength;
	public static long tableTime;
	public static int tableLength;
	public static long homePageTime;
	public static long inputTime;
	public static int inputPeriod;
	public static long logTime;
	public static int logHeight;
	
	
	public static boolean isRelease = true;
	
	public static ArrayList<Activity> listActivity = new ArrayList<Activity>();
	
	public static ReqIdEntity reqIdEntity = null;
	/**
	 * 保存用户信息
	 */
	public static UserInformationEntity userInfo = new UserInformationEntity();
	
	 //是否获取血糖正常值的标志
	 public static boolean glucoseIsGet = false;

	/**
	 * 静态变量用于保存西药信息
	 */
	public static ArrayList<WesternMedicine> wmList;

	/**
	 * 静态变量用于保存特殊食物信息
	 */
	public static ArrayList<SpecialFoodEntity>sfList;

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtil.i("开启", "application onCreate");
		// instance is assigned only after the xUtils init, so any code reached from initXutil3
		// would see it as null.
		this.initXutil3();
		instance = this;
		this.setSharePrefrence();
		initSomeThing();

	}

	private void initXutil3() {
		x.Ext.init(this);
		// xUtils debug mode is the inverse of isRelease, so it is off while isRelease keeps its
		// default of true.
		x.Ext.setDebug(!isRelease);
	}

	private void initSomeThing() {
		// Each field calls currentTimeMillis separately, so the stored values can differ by a few
		// milliseconds. curveLength starts at 7 and tableLength at 30.
		currentTime = System.currentTimeMillis();
		//曲线
		curveTime = System.currentTimeMillis();
		curveLength = 7;
		//表格
		tableTime = System.currentTimeMillis();
		tableLength = 30;
		homePageTime = System.currentTimeMillis();
		inputTime = System.currentTimeMillis();
		logTime = System.currentTimeMillis();
		logHeight = 0;
	}

	private void setSharePrefrence() { // 初始化短信SDK的 AppKey  and   AppSecret
		// Mode 0 is MODE_PRIVATE. commit writes synchronously, and both entries are overwritten on
		// every launch.
		SharedPreferences p = this.getSharedPreferences("SMSSDK_SAMPLE", 0);
		SharedPreferences.Editor edit = p.edit();
		edit.putString("APPKEY", "YOUR_APP_KEY");
		edit.putString("APPSECRET", "YOUR_APP_SECRET");
		edit.commit();
	}

}
