/*
 * Builds per-day tables for one patient over the inclusive range startDate..day, each answered as
 * a ReturnCV. Every public method first rejects null arguments with NULL_POINTER, then walks the
 * dates that days() produces. Glucose rows come from DmPatientQueryManager.API. Medicine sums and
 * image flags are read through one Hibernate session per call, which is closed in finally; any
 * exception is logged and answered with RUNTIME. Glucose rows come back newest first, and all
 * other tables run oldest first.
 */
package com.lanrinex.dom;

import com.lanrinex.api.DmTableQueryMBean;
import com.lanrinex.api.ErrorCode;
import com.lanrinex.api.ReturnCV;
import com.lanrinex.orm.ChineseMedicine;
import com.lanrinex.orm.ChineseMedicineUsage;
import com.lanrinex.orm.ReportImage;
import com.lanrinex.orm.WesternMedicineUsage;
import com.lanrinex.util.HibernateUtil;
import com.lanrinex.util.QueryTime;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Day-by-day tables from startDate to day: glucose rows newest first, medicine rows and image
 * flags oldest first, as the client's table pages read them.
 */
public class DmTableQueryManager implements DmTableQueryMBean {
	private static final Logger log = Logger.getLogger(DmTableQueryManager.class);

	/** The days from one date to another, oldest first. */
	private static List<Date> days(Date startDate, Date day) {
		// Inclusive on both ends: the loop stops only once the calendar passes day. A start equal
		// to day yields one date, and a start after day yields an empty list and so an empty
		// table.
		List<Date> list = new ArrayList<Date>();
		Calendar cal = Calendar.getInstance();
		cal.setTime(startDate);
		while (!cal.getTime().after(day)) {
			list.add(new Date(cal.getTimeInMillis()));
			// Calendar.add carries into the next month or year, so a range crossing a year end
			// keeps counting.
			cal.add(Calendar.DAY_OF_YEAR, 1);
		}
		return list;
	}

	@Override
	public ReturnCV listTableGlucose(Long patientId, Date startDate, Date day) {
		if (patientId == null || startDate == null || day == null)
			return ReturnCV.NULL_POINTER;
		List<List<String>> list = new ArrayList<List<String>>();
		for (Date d : days(startDate, day)) {
			// Inserting at index 0 reverses the oldest-first days: for three days the rows come
			// out day3, day2, day1.
			list.add(0, DmPatientQueryManager.API.listDailyGlucose(patientId, d));
		}
		return new ReturnCV(ErrorCode.OK, list);
	}

	@Override
	public ReturnCV listTableWmUsage(Long patientId, Date startDate, Date day) {
		if (patientId == null || startDate == null || day == null)
			return ReturnCV.NULL_POINTER;
		// Keeps each western medicine in the order it is first met across all days; this becomes
		// the column order of every row.
		List<String> names = new ArrayList<String>();
		List<Map<String, Double>> perDay = new ArrayList<Map<String, Double>>();
		Session session = null;
		try {
			session = HibernateUtil.getSessionFactory().openSession();
			for (Date d : days(startDate, day)) {
				// QueryTime supplies the start and end bounds used as the recTime window for this
				// date.
				QueryTime queryTime = new QueryTime(d);
				List<WesternMedicineUsage> usages = session.createCriteria(WesternMedicineUsage.class)
						.add(Restrictions.between("recTime", queryTime.getStartTime(), queryTime.getEndTime()))
						.add(Restrictions.eq("patient.patientUid", patientId))
						.addOrder(Order.asc("recTime")).list();
				Map<String, Double> sums = new HashMap<String, Double>();
				for (WesternMedicineUsage usage : usages) {
					String name = usage.getWesternMedicine().getWmName_CN();
					if (!names.contains(name))
						names.add(name);
					Double sum = sums.get(name);
					// Doses of one medicine on the same day add up, with a null dosage counted as
					// 0.0. For example, rows of 2.0 and 1.0 give 3.0.
					sums.put(name, (sum == null ? 0.0 : sum) + (usage.getWmuDosage() == null ? 0.0 : usage.getWmuDosage()));
				}
				perDay.add(sums);
			}
		} catch (Exception e) {
			// Any failure discards the partial tables and returns RUNTIME; the finally block still
			// closes the session.
			log.error("listTableWmUsage", e);
			return ReturnCV.RUNTIME;
		} finally {
			if (session != null && session.isOpen())
				session.close();
		}
		// This second pass runs after names is complete. Each day's map becomes a row with one
		// cell per name, and 0.0 where that day had none. With A=3.0 on day one and B=5.0 on day
		// two, names is [A, B] and values is [[3.0, 0.0], [0.0, 5.0]].
		List<List<Double>> values = new ArrayList<List<Double>>();
		for (Map<String, Double> sums : perDay) {
			List<Double> row = new ArrayList<Double>();
			for (String name : names) {
				Double sum = sums.get(name);
				row.add(sum == null ? 0.0 : sum);
			}
			values.add(row);
		}
		// Headers go under "name" and the day rows under "value", both in the same column order.
		Map<String, List> map = new HashMap<String, List>();
		map.put("name", names);
		map.put("value", values);
		return new ReturnCV(ErrorCode.OK, map);
	}

	/** Each row holds the day's dose of every Chinese medicine (capsules No.1, No.2 ...) by id order. */
	@Override
	public ReturnCV listTableCmUsage(Long patientId, Date startDate, Date day) {
		if (patientId == null || startDate == null || day == null)
			return ReturnCV.NULL_POINTER;
		List<List<Double>> list = new ArrayList<List<Double>>();
		Session session = null;
		try {
			session = HibernateUtil.getSessionFactory().openSession();
			// Column order is cmUid ascending, fetched once for the whole range so every day's row
			// lines up the same way.
			List<Integer> ids = session.createCriteria(ChineseMedicine.class)
					.setProjection(Projections.property("cmUid")).addOrder(Order.asc("cmUid")).list();
			for (Date d : days(startDate, day)) {
				QueryTime queryTime = new QueryTime(d);
				List<ChineseMedicineUsage> usages = session.createCriteria(ChineseMedicineUsage.class)
						.add(Restrictions.between("recTime", queryTime.getStartTime(), queryTime.getEndTime()))
						.add(Restrictions.eq("patient.patientUid", patientId)).list();
				List<Double> row = new ArrayList<Double>();
				// A row is never shorter than five cells. With three medicines a row still has
				// five and the last two stay 0.0; with seven it has seven.
				for (int i = 0; i < Math.max(5, ids.size()); i++)
					row.add(0.0);
				for (ChineseMedicineUsage usage : usages) {
					// A usage whose medicine id is absent from ids gives -1 and is skipped, as is
					// a null dosage. Repeats of one medicine on a day accumulate in the same cell.
					int i = ids.indexOf(usage.getChineseMedicine().getCmUid());
					if (i >= 0 && usage.getCmuDosage() != null)
						row.set(i, row.get(i) + usage.getCmuDosage());
				}
				list.add(row);
			}
		} catch (Exception e) {
			log.error("listTableCmUsage", e);
			return ReturnCV.RUNTIME;
		} finally {
			if (session != null && session.isOpen())
				session.close();
		}
		return new ReturnCV(ErrorCode.OK, list);
	}

	/** For each day, whether an image of the given type (blood, urine, herb) was uploaded. */
	@Override
	public ReturnCV listTimedImage(Long patientId, Date startDate, Date day, String prefix) {
		// prefix is compared for equality with the image type, not as a leading substring.
		if (patientId == null || startDate == null || day == null || prefix == null)
			return ReturnCV.NULL_POINTER;
		List<Boolean> list = new ArrayList<Boolean>();
		Session session = null;
		try {
			session = HibernateUtil.getSessionFactory().openSession();
			for (Date d : days(startDate, day)) {
				// setMaxResults(1) because only existence matters: one matching image of this type
				// on this date marks the day true.
				List<?> images = session.createCriteria(ReportImage.class)
						.add(Restrictions.eq("date", d))
						.add(Restrictions.eq("type", prefix))
						.add(Restrictions.eq("patient.patientUid", patientId))
						.setMaxResults(1).list();
				list.add(!images.isEmpty());
			}
		} catch (Exception e) {
			log.error("listTimedImage", e);
			return ReturnCV.RUNTIME;
		} finally {
			if (session != null && session.isOpen())
				session.close();
		}
		return new ReturnCV(ErrorCode.OK, list);
	}
}
