/*
 * Serves client version lookups, records each client's OS version, software version and device at
 * login, and keeps a single-row web access counter, all through HibernateUtil.
 * getCurrentClientVersion loads every SwVersion row, newest first, and picks an entry by platform.
 * setUpgradeInfo delegates the login to UserManager and stores a timestamped SwUserVersion only
 * when it succeeds.
 */
package com.lanrinex.dom;

import com.lanrinex.api.ErrorCode;
import com.lanrinex.api.ReturnCV;
import com.lanrinex.api.SwManagerMBean;
import com.lanrinex.common.Account;
import com.lanrinex.common.SwAccessStatistics;
import com.lanrinex.common.SwUserVersion;
import com.lanrinex.common.SwVersion;
import com.lanrinex.util.HibernateUtil;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * 软件配置相关，版本升级，等等配置。
 */
public class SwManager implements SwManagerMBean {

	private static final org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(SwManager.class);

	@Override
	public ReturnCV getCurrentClientVersion(Integer clientType, String clientOsVer) {
		if (clientType == null || clientOsVer == null)
			return ReturnCV.NULL_POINTER;
		List result = null;
		Session session = null;
		try {
			session = HibernateUtil.getSessionFactory().openSession();
			// All version rows are sorted by date, newest first. On a query error, result stays
			// null and the caller gets NO_RECORD.
			result = session.createCriteria(SwVersion.class).addOrder(Order.desc("date")).list();
		} catch (Exception ee) {
			log.error("executeSqlQuery(String sqlQuery) err", ee);
		} finally {
			if (session != null && session.isOpen()) {
				session.close();
			}
		}

		ReturnCV ret = null;
		if (result == null || result.isEmpty()) {
			ret = ReturnCV.NO_RECORD;
		} else if (clientType == ANDROID) {
			for (Object entry : result) {
				SwVersion swv = (SwVersion) entry;
				// The newest row whose Android range strictly contains the client's OS version
				// wins, because both bounds are exclusive. For example, "8.1" against min "5.0"
				// and max "10" matches, but "5.0" does not. When no row matches, the reply is
				// NO_RECORD.
				if (compareVersion(clientOsVer, swv.getMaxAndroidVer()) < 0 && compareVersion(clientOsVer, swv.getMinAndroidVer()) > 0) {

					Map<String, Object> values = new HashMap<String, Object>(7);
					values.put("maxVersion", swv.getCurrentAndroidClientVer());
					values.put("changeLog", swv.getAndroidChangeLog());
					values.put("apkUrl", swv.getApkUrl());
					return new ReturnCV(ErrorCode.OK, values);
				}

			}
			return new ReturnCV(ErrorCode.NO_RECORD);

		} else if (clientType == IOS) {
			// iOS ignores the OS version and always takes the newest row.
			SwVersion swv = (SwVersion) result.get(0);
			ret = new ReturnCV(ErrorCode.OK, swv.getCurrentIosClientVer());
		} else {
			ret = ReturnCV.ILLEGAL_PARAMETER;
		}

		return ret;
	}
	
	/** 版本号按点分的数字逐段比较（"10" 大于 "9"） */
	private static int compareVersion(String a, String b) {
		// Missing segments count as 0, so "1.2" equals "1.2.0". A non-numeric segment makes
		// Integer.parseInt throw.
		String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
			if (d != 0)
				return d;
		}
		return 0;
	}

	/**
	 * 登录（同 UserManager.logIn），成功时记下该账号客户端的系统版本、软件版本和机型。
	 */
	public ReturnCV setUpgradeInfo(String phone, String password, String clientOSVer, String clientSwVer, String clientHwDesc) {
		UserManager userManager = new UserManager();
		ReturnCV cv = userManager.logIn(phone, password);
		if (ErrorCode.OK.equals(cv.getCode())) {
			// The account id comes from the "aid" entry of the login reply's map.
			Account account = userManager.getAccountById((Long) ((Map) cv.getValue()).get("aid"));
			SwUserVersion version = new SwUserVersion(clientOSVer, clientSwVer, clientHwDesc, account);
			version.setDate(new Timestamp(System.currentTimeMillis()));
			HibernateUtil.save(version);
		}
		return cv;
	}

	public ReturnCV accessStatistics(String na)
	{
		// The counter lives in the row with id 1. The first call only creates that row, and each
		// later call reads webCount, adds one and writes it back.
		SwAccessStatistics asa = (SwAccessStatistics) HibernateUtil.get(SwAccessStatistics.class, Restrictions.eq("id", new Long(1)));
		if (asa == null) {
			asa = new SwAccessStatistics();
			HibernateUtil.save(asa);
		}else
		{
			Long aa = asa.getWebCount();
			aa++;
			
			asa.setWebCount(aa);
			HibernateUtil.update(asa);
		}

		return ReturnCV.OK;
	}

}
