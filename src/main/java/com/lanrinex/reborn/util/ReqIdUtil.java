/*
 * Generates request ids of the form <uid>-<page>-<n> from five per-page counters held in the
 * shared TApplication.reqIdEntity. Each call persists the counters on a background thread.
 */
package com.lanrinex.reborn.util;

import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.db.ReqIdDao;
import com.lanrinex.reborn.entity.ReqIdEntity;

public class ReqIdUtil {
	/**
	 * Returns the counter value as it was before the increment. Each counter counts 0 to 9999 and
	 * then wraps: at 9999 this call returns "…-A1-9999" and the next one returns "…-A1-0".
	 */
	public static String getReqId(String page) {
		int num = 0;
		if (TApplication.reqIdEntity == null) {
			// When BugUtil has loaded no stored counters, a fresh entity starts at zero, keyed by
			// the user's uid or by "0" when there is none.
			TApplication.reqIdEntity = new ReqIdEntity();
			TApplication.reqIdEntity.setId(TApplication.userInfo!=null && TApplication.userInfo.getpUid()!=null ?
					TApplication.userInfo.getpUid().toString(): String.valueOf(0));
			TApplication.reqIdEntity.setA1(0);
			TApplication.reqIdEntity.setA2(0);
			TApplication.reqIdEntity.setA3(0);
			TApplication.reqIdEntity.setA4(0);
			TApplication.reqIdEntity.setA5(0);
		}
		// Page names are matched ignoring case, but the returned id keeps the caller's spelling.
		// An unknown page changes no counter and returns "…-<page>-0".
		if (page.equalsIgnoreCase("A1")) {
			num = TApplication.reqIdEntity.getA1();
			if (num == 9999) {
				TApplication.reqIdEntity.setA1(0);
			} else {
				TApplication.reqIdEntity.setA1(num + 1);
			}
		} else if (page.equalsIgnoreCase("A2")) {

			num = TApplication.reqIdEntity.getA2();
			if (num == 9999) {
				TApplication.reqIdEntity.setA2(0);
			} else {
				TApplication.reqIdEntity.setA2(num + 1);
			}
		} else if (page.equalsIgnoreCase("A3")) {
			num = TApplication.reqIdEntity.getA3();
			if (num == 9999) {
				TApplication.reqIdEntity.setA3(0);
			} else {
				TApplication.reqIdEntity.setA3(num + 1);
			}
		} else if (page.equalsIgnoreCase("A4")) {
			num = TApplication.reqIdEntity.getA4();
			if (num == 9999) {
				TApplication.reqIdEntity.setA4(0);
			} else {
				TApplication.reqIdEntity.setA4(num + 1);
			}
		} else if (page.equalsIgnoreCase("A5")) {
			// A null A5 is treated as zero: num stays 0, this call returns 0 and the counter
			// becomes 1.
			if (TApplication.reqIdEntity.getA5() ==null){
				TApplication.reqIdEntity.setA5(0);
			} else {
				num = TApplication.reqIdEntity.getA5();
			}

			if (num == 9999) {
				TApplication.reqIdEntity.setA5(0);
			} else {
				TApplication.reqIdEntity.setA5(num + 1);
			}
		}
		// The save runs on every call, including for unknown pages, so the database follows the
		// in-memory counters.
		saveReqId(TApplication.reqIdEntity);
		return TApplication.reqIdEntity.getId() + "-" + page + "-" + String.valueOf(num);
	}

	public static void saveReqId(final ReqIdEntity reqIdEntity) {
		new Thread() {
			public void run() {
				ReqIdDao mReqIdDao = new ReqIdDao();
				mReqIdDao.saveOrUpdate(TApplication.instance, reqIdEntity);
			}
		}.start();
	}
}
