/*
 * Answers read-only queries about one patient's diabetes records through Hibernate Criteria, and
 * deletes log records by class name. The records cover glucose, insulin, western and Chinese
 * medicine usage, vitals, exercise, special food and lab reports. The date-based methods each open
 * their own session and cut time into days that run from 01:00 to 01:00 the next day. They run one
 * or more criteria per day and close the session in a finally block. On an exception they log it
 * and still return, with OK where a ReturnCV is used, carrying whatever was gathered before the
 * failure. homePageQuery is the only method that calls the others: it combines listDailyGlucose
 * with two runs of listWeeklyGlucose.
 */
package com.lanrinex.dom;

import com.lanrinex.api.DayPeriod;
import com.lanrinex.api.DmDailyLog;
import com.lanrinex.api.DmDailySummary;
import com.lanrinex.api.DmPatientQueryMBean;
import com.lanrinex.api.DmTimedData;
import com.lanrinex.api.ErrorCode;
import com.lanrinex.api.InsulinType;
import com.lanrinex.api.ReturnCV;
import com.lanrinex.common.PersistentObject;
import com.lanrinex.controller.FileServlet;
import com.lanrinex.orm.BloodReport;
import com.lanrinex.orm.ChineseMedicine;
import com.lanrinex.orm.ChineseMedicineUsage;
import com.lanrinex.orm.Exercise;
import com.lanrinex.orm.Glucose;
import com.lanrinex.orm.Insulin;
import com.lanrinex.orm.InsulinUsage;
import com.lanrinex.orm.MedicalRecord;
import com.lanrinex.orm.ReportImage;
import com.lanrinex.orm.SpecialFood;
import com.lanrinex.orm.SpecialFoodUsage;
import com.lanrinex.orm.SymptomType;
import com.lanrinex.orm.UrineReport;
import com.lanrinex.orm.Vitals;
import com.lanrinex.orm.WesternMedicine;
import com.lanrinex.orm.WesternMedicineUsage;
import com.lanrinex.util.HibernateUtil;
import com.lanrinex.util.SortedList;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Holds no mutable fields, only constants and the shared instance, so no method keeps data between
 * calls.
 */
public class DmPatientQueryManager implements DmPatientQueryMBean
{
	private static final Logger log = Logger.getLogger(FileServlet.class);

	/**
	 * Single instance created at class load; with no per-instance state, one instance serves every
	 * call.
	 */
	public static final DmPatientQueryManager API = new DmPatientQueryManager();

	/**
	 * Hour at which each counted day begins. A window runs from 01:00 on a date to 01:00 on the
	 * next, so a reading at 00:30 belongs to the previous day's window.
	 */
	public final static int DAY_START_HOUR = 1;// 统计每天数据时的起始小时(凌晨1点)
	
	/**
	 * Upper bound on how many western medicines appear under wmusage spec in listDailyRecords; the
	 * wmusage sum still covers all of them.
	 */
	public final static int  WEST_MEDICINE_DISPLAY_NUM = 4;//日志中显示的西药条数

	/**
	 * @param patientUid 患者编号
	 * @param fromDay 起始日期
	 * @param toDay 终止日期
	 * @param dataType 数据类型
	 * @return ReturnCV 值为一个List<Double>,从fromDay到toDay每天相应的数据(按时间倒序的第一条或当天总量), 当天无数据时为0.0
	 */
	public ReturnCV listTimedData(Long patientUid, Date fromDay, Date toDay, Integer dataType)
	{
		// Null dataType or dates are rejected before any query. patientUid is passed on unchecked.
		if(dataType==null||fromDay==null||toDay==null)
		{
			return ReturnCV.NULL_POINTER;
		}
		List<Double> list = new ArrayList<Double>();
		Calendar cal = new GregorianCalendar();
		cal.setTime(toDay);
		// Hour 24 on the lenient calendar rolls over to 00:00 of the day after toDay (for a date
		// with no time part). This is the loop's end bound; minutes and seconds stay as toDay
		// carried them.
		cal.set(Calendar.HOUR_OF_DAY, DAY_START_HOUR + 23);
		Timestamp toT_finish = new Timestamp(cal.getTimeInMillis());

		cal.setTime(fromDay);
		// The first window opens at 01:00 on fromDay. After toT is taken, cal sits at the end of
		// the current window, which the loop reads as the next start.
		cal.set(Calendar.HOUR_OF_DAY, DAY_START_HOUR);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		Timestamp fromT = new Timestamp(cal.getTimeInMillis());
		cal.add(Calendar.DAY_OF_YEAR, 1);
		Timestamp toT = new Timestamp(cal.getTimeInMillis());
		// Rejects a range whose start lies after toDay's end. For example, fromDay the 5th and
		// toDay the 3rd gives the 5th at 01:00, which is after the 4th at 00:00.
		if (fromT.after(toT_finish))
			return ReturnCV.ILLEGAL_PARAMETER;
		Session session = null;
		Criteria cri = null;
		try
		{
			session = HibernateUtil.getSessionFactory().openSession();
			// Fallback height in metres for BMI, declared outside the branch so the division after
			// the loop can use it.
			Double height = 1.7;
			// One projection used by every branch except the per-type insulin ones. It is a single
			// property for latest-value types and a sum for daily-total types.
			ProjectionList ps = Projections.projectionList();
			Class cl = null;
			// Chooses entity and projection per data type. Glucose, weight, blood pressure and
			// step count take the day's latest reading; insulin, western and Chinese medicine take
			// the day's summed dosage. An unknown type returns ILLEGAL_PARAMETER, and the finally
			// block still closes the session.
			if (dataType.intValue() == DmTimedData.DATA_TYPE_GLUCOSE_FASTING || dataType.intValue() == DmTimedData.DATA_TYPE_GLUCOSE_AFTER_DINNER)
			{
				cl = Glucose.class;
				ps.add(Projections.property("glucoseMmol"));
			}
			else if (dataType.intValue() == DmTimedData.DATA_TYPE_WEIGHT)
			{
				cl = Vitals.class;
				ps.add(Projections.property("weight"));
			}
			else if (dataType.intValue() == DmTimedData.DATA_TYPE_INSULIN)
			{
				cl = InsulinUsage.class;
				ps.add(Projections.sum("iuDosage"));
			}
			else if (dataType.intValue() == DmTimedData.DATA_TYPE_WESTERN_MEDICINE)
			{
				cl = WesternMedicineUsage.class;
				ps.add(Projections.sum("wmuDosage"));
			}
			else if (dataType.intValue() == DmTimedData.DATA_TYPE_CHINESE_MEDICINE)
			{
				cl = ChineseMedicineUsage.class;
				ps.add(Projections.sum("cmuDosage"));
			}
			else if (dataType.intValue() == DmTimedData.DATA_TYPE_BMI)
			{
				//默认身高1.7米, 病历中有身高则采用病历中的身高
				Object obj = HibernateUtil.get(MedicalRecord.class, Restrictions.eq("patient.patientUid", patientUid));
				if ((obj != null) && (((MedicalRecord) obj).getMrHeight() != null))
				{
					// Stored height is divided by 100, so it is read as centimetres; for example,
					// 165 becomes 1.65.
					height = ((MedicalRecord) obj).getMrHeight() / 100.0;
				}

				cl = Vitals.class;
				ps.add(Projections.property("weight"));
			}
			else if (dataType.intValue() == DmTimedData.DATA_TYPE_DIASTOLIC_PRESSURE)
			{
				cl = Vitals.class;
				ps.add(Projections.property("diastolic"));
			}
			else if (dataType.intValue() == DmTimedData.DATA_TYPE_SYSTOLIC_PRESSURE)
			{
				cl = Vitals.class;
				ps.add(Projections.property("systolic"));
			}
			else if (dataType.intValue() == DmTimedData.DATA_TYPE_EXERCISE)
			{
				cl = Exercise.class;
				ps.add(Projections.property("stepCount"));
			}
			else if (dataType.intValue() == DmTimedData.INSULIN_LONG.intValue() || dataType.intValue() == DmTimedData.INSULIN_SHORT.intValue()
					|| dataType.intValue() == DmTimedData.INSULIN_MEDIUM.intValue())
			{
				// Per-type insulin totals need a join to Insulin, so their criteria are built
				// inside the loop instead of from ps.
				cl = InsulinUsage.class;
			}
			else
			{
				return ReturnCV.ILLEGAL_PARAMETER;
			}
			// One pass per day. With fromDay the 1st and toDay the 3rd, windows start on the 1st,
			// 2nd and 3rd at 01:00. The next start, the 4th at 01:00, is past the end bound of the
			// 4th at 00:00, so three values are produced.
			while (fromT.before(toT_finish))
			{
				List list_cri = new ArrayList();
				cri = session.createCriteria(cl);
				if (dataType.intValue() == DmTimedData.INSULIN_LONG.intValue() || dataType.intValue() == DmTimedData.INSULIN_SHORT.intValue()
						|| dataType.intValue() == DmTimedData.INSULIN_MEDIUM.intValue())
				{
					// Aliased so the joined Insulin row can be filtered on its insulinType while
					// the sum runs over the matching usage rows in the window.
					Criteria cir_mil = session.createCriteria(InsulinUsage.class, "insu");
					cir_mil.add(Restrictions.between("recTime", fromT, toT));
					cir_mil.add(Restrictions.eq("patient.patientUid", patientUid));

					ProjectionList ps_mil = Projections.projectionList();
					ps_mil.add(Projections.sum("insu.iuDosage"));
					cir_mil.setProjection(ps_mil);

					Criteria crite = cir_mil.createCriteria("insulin", "ins");
					if (dataType.intValue() == DmTimedData.DATA_TYPE_INSULIN_LONG)
					{
						cir_mil.add(Restrictions.eq("ins.insulinType", InsulinType.LONG_ACTING));
					}
					else if (dataType.intValue() == DmTimedData.DATA_TYPE_INSULIN_MEDIUM)
					{
						cir_mil.add(Restrictions.eq("ins.insulinType", InsulinType.INTERMEDIATE_ACTING));
					}
					else if (dataType.intValue() == DmTimedData.DATA_TYPE_INSULIN_SHORT)
					{
						cir_mil.add(Restrictions.eq("ins.insulinType", InsulinType.SHORT_ACTING));
					}
					// Listing the subcriteria runs the whole root query and returns the single
					// summed value, which is null when no row matches.
					list_cri = crite.list();
				}
				else
				{
					Criteria crite = session.createCriteria(cl);
					// between is inclusive at both ends, so a record stamped exactly 01:00 falls
					// inside two adjacent windows.
					crite.add(Restrictions.between("recTime", fromT, toT));
					crite.add(Restrictions.eq("patient.patientUid", patientUid));
					//血糖按时段区分。
					if (dataType.intValue() == DmTimedData.DATA_TYPE_GLUCOSE_FASTING)
					{
						crite.add(Restrictions.eq("dayPeriod", DayPeriod.BEFORE_BREAKFAST));
					}
					else if (dataType.intValue() == DmTimedData.DATA_TYPE_GLUCOSE_AFTER_DINNER)
					{
						crite.add(Restrictions.eq("dayPeriod", DayPeriod.AFTER_DINNER));
					}
					// Newest first, so for property projections the first non-null row below is
					// the day's latest reading. For sum projections the single row is the total.
					crite.addOrder(Order.desc("recTime"));
					crite.setProjection(ps);
					list_cri = crite.list();
				}
				// Takes the first non-null value and parses it through its string form, so
				// Integer, Long and Double columns all become Double. A day with no rows, or only
				// nulls such as the null sum of an empty day, records 0.0.
				if (!list_cri.isEmpty())
				{
					Boolean bo = Boolean.valueOf(false);
					Iterator it = list_cri.iterator();
					while (it.hasNext())
					{
						Object o = it.next();
						if (o != null)
						{
							list.add(Double.valueOf(Double.valueOf(o.toString()).doubleValue()));
							bo = Boolean.valueOf(true);
							break;
						}
					}
					if (!bo.booleanValue())
					{
						list.add(Double.valueOf(0.0D));
					}
				}
				else
				{
					list.add(Double.valueOf(0.0D));
				}

				// cal already sits at the end of the window just used, so the next window starts
				// there and ends one day later.
				fromT = new Timestamp(cal.getTimeInMillis());
				cal.add(Calendar.DAY_OF_YEAR, 1);
				toT = new Timestamp(cal.getTimeInMillis());
			}
			// BMI is weight divided by height squared: weight 68 with height 1.7 gives 68 / 2.89 ≈
			// 23.5. Days without a weight stay 0.0.
			if (dataType.intValue() == DmTimedData.BMI.intValue())
			{
				// A stored height of zero would divide by zero, so any height within 0.001 of zero
				// falls back to 1.7 m.
				if ((height > -0.001D) && (height < 0.001D))
				{
					height = Double.valueOf(1.7D);
				}
				for (int k = 0; k < list.size(); k++)
				{
					list.set(k, Double.valueOf(list.get(k).doubleValue() / (height * height)));
				}
			}

			// Fills only the two ends of the series. A leading 0.0 takes the first positive value
			// after it, a trailing 0.0 takes the nearest non-zero value before it, and inner zeros
			// stay. For example, [0, 5.2, 0, 6.1, 0] becomes [5.2, 5.2, 0, 6.1, 6.1]; an all-zero
			// list is unchanged.
			if (list.get(0).doubleValue() == 0.0D)
			{
				for (int i = 1; i < list.size(); i++)
				{
					if (list.get(i).doubleValue() > 0.0D)
					{
						list.set(0, list.get(i));
						break;
					}
				}
			}
			if (list.get(list.size() - 1).doubleValue() == 0.0D)
			{
				for (int i = list.size() - 2; i >= 0; i--)
				{
					if (list.get(i).doubleValue() != 0.0D)
					{
						list.set(list.size() - 1, list.get(i));
						break;
					}
				}
			}
		}
		catch (Exception e)
		{
			// Errors are only logged. Execution falls through to return OK with the days already
			// added, which can be fewer than requested.
			log.error("ListTimedDate", e);
		}
		finally
		{
			if ((session != null) && (session.isOpen()))
			{
				session.close();
			}
		}

		ReturnCV retCV = new ReturnCV();
		retCV.setCode(ErrorCode.OK);
		retCV.setValue(list);
		return retCV;
	}

	/**
	 * 获取所有中药类别列表
	 * @return 中药名列表
	 */
	public List<ChineseMedicine> listChineseMedicine()
	{
		// Whole table of Chinese medicine entries, with no filter.
		return HibernateUtil.list(ChineseMedicine.class);
	}

	public List<DayPeriod> listDayPeriod()
	{
		return HibernateUtil.list(DayPeriod.class);
	}

	/**
	 * 获取胰岛素列表
	 * 
	 * @return 胰岛素列表
	 */
	public List<Insulin> listInsulin()
	{
		return HibernateUtil.list(Insulin.class);
	}

	/**
	 * Unlike the plain catalogue lists, special foods and western medicines come wrapped in a
	 * ReturnCV with code OK.
	 */
	public ReturnCV listSpecialFood()
	{
		ReturnCV retCV = new ReturnCV();
		retCV.setValue(HibernateUtil.list(SpecialFood.class));
		retCV.setCode(ErrorCode.OK);
		return retCV;
	}

	public List<SymptomType> listSymptomType()
	{
		return HibernateUtil.list(SymptomType.class);
	}

	/**
	 * 获取当前所有的西药
	 * 
	 * @return 值为西药列表的ReturnCV
	 */
	public ReturnCV listWesternMedicine()
	{
		ReturnCV retCV = new ReturnCV();
		retCV.setValue(HibernateUtil.list(WesternMedicine.class));
		retCV.setCode(ErrorCode.OK);
		return retCV;
	}

	/**
	 * 获取一周记录 返回列表长度为7 每天为一个DmDailySummary对象 表征当天记录的 空腹血糖 餐后血糖 体重 胰岛素、西药、中药用量
	 * 
	 * @param patientUid 患者编号
	 * @param day 结束日期（最近）
	 * @return
	 */
	public ReturnCV listWeeklyRecords(Long patientUid, Date day)
	{
		// Builds seven summaries, oldest first, with the last one covering the given day.
		List<DmDailySummary> list = new ArrayList<DmDailySummary>();
		Calendar cal = new GregorianCalendar();
		cal.setTime(day);
		// Moves back six days so the seventh window starts on day at 01:00; for example, day the
		// 10th gives windows starting on the 4th through the 10th.
		cal.add(Calendar.DAY_OF_YEAR, -6);
		cal.set(Calendar.HOUR_OF_DAY, DAY_START_HOUR);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		Timestamp fromT = new Timestamp(cal.getTimeInMillis());
		cal.add(Calendar.DAY_OF_YEAR, 1);
		Timestamp toT = new Timestamp(cal.getTimeInMillis());

		Session session = null;
		DmDailySummary dds = new DmDailySummary();
		try
		{
			session = HibernateUtil.getSessionFactory().openSession();
			Criteria criteria_glu_fast;
			Criteria criteria_glu;
			Criteria criteria_weight;
			Criteria criteria_in;
			Criteria criteria_wm;
			Criteria criteria_cm;
			// The loop count is driven by list size rather than a counter, so exactly seven
			// entries are added unless a query throws.
			while (list.size() < 7)
			{
				dds = new DmDailySummary();
				criteria_glu_fast = session.createCriteria(Glucose.class);
				criteria_glu_fast.add(Restrictions.between("recTime", fromT, toT));
				criteria_glu_fast.addOrder(Order.desc("recTime"));
				criteria_glu_fast.add(Restrictions.eq("patient.patientUid", patientUid));
				// The fasting value is the latest before-breakfast reading in the window. It is
				// null when there is none, so callers can tell missing from zero.
				criteria_glu_fast.add(Restrictions.eq("dayPeriod", DayPeriod.BEFORE_BREAKFAST));
				List<Glucose> list_glu_fast = criteria_glu_fast.list();
				if (list_glu_fast.isEmpty())
				{
					dds.setFastingGlucoseMmol(null);
				}
				else
				{
					dds.setFastingGlucoseMmol(list_glu_fast.get(0).getGlucoseMmol());
				}

				criteria_glu = session.createCriteria(Glucose.class);
				criteria_glu.add(Restrictions.between("recTime", fromT, toT));
				criteria_glu.addOrder(Order.desc("recTime"));
				criteria_glu.add(Restrictions.eq("patient.patientUid", patientUid));
				criteria_glu.add(Restrictions.eq("dayPeriod", DayPeriod.AFTER_DINNER));
				// The first result list is cleared and replaced; the after-dinner query picks its
				// latest reading the same way.
				list_glu_fast.clear();
				list_glu_fast = criteria_glu.list();
				if (list_glu_fast.isEmpty())
				{
					dds.setGlucoseMmol(null);
				}
				else
				{
					dds.setGlucoseMmol(list_glu_fast.get(0).getGlucoseMmol());
				}

				criteria_weight = session.createCriteria(Vitals.class);
				criteria_weight.add(Restrictions.between("recTime", fromT, toT));
				criteria_weight.add(Restrictions.eq("patient.patientUid", patientUid));
				// Rows without weight are excluded. No order is set, so with several weighings the
				// value is whichever row the database returns first.
				criteria_weight.add(Restrictions.isNotNull("weight"));

				List<Vitals> list_vitals = new ArrayList<Vitals>();
				list_vitals = criteria_weight.list();
				if (list_vitals.isEmpty())
				{
					dds.setWeight(null);
				}
				else
				{
					dds.setWeight(list_vitals.get(0).getWeight());
				}

				criteria_in = session.createCriteria(InsulinUsage.class);
				criteria_in.add(Restrictions.between("recTime", fromT, toT));
				criteria_in.add(Restrictions.eq("patient.patientUid", patientUid));
				List<InsulinUsage> list_in = new ArrayList<InsulinUsage>();
				list_in = criteria_in.list();
				// Dosages are summed in Java over every usage row in the window; for example, 8
				// and 12 units give 20.0. An empty window stores null rather than 0.
				if (!list_in.isEmpty())
				{
					double dose = 0.0;
					for (InsulinUsage iu : list_in)
					{
						dose += iu.getIuDosage();
					}
					dds.setInsulinUsageDaily(dose);
				}
				else
				{
					dds.setInsulinUsageDaily(null);
				}
				// Western and Chinese medicine totals follow the same sum-or-null rule as insulin.
				criteria_wm = session.createCriteria(WesternMedicineUsage.class);
				criteria_wm.add(Restrictions.between("recTime", fromT, toT));
				criteria_wm.add(Restrictions.eq("patient.patientUid", patientUid));
				List<WesternMedicineUsage> list_wm = new ArrayList<WesternMedicineUsage>();
				list_wm = criteria_wm.list();
				if (!list_wm.isEmpty())
				{
					double dose = 0.0;
					for (WesternMedicineUsage wmu : list_wm)
					{
						dose += wmu.getWmuDosage();
					}
					dds.setWmUsageDaily(dose);
				}
				else
				{
					dds.setWmUsageDaily(null);
				}
				criteria_cm = session.createCriteria(ChineseMedicineUsage.class);
				criteria_cm.add(Restrictions.between("recTime", fromT, toT));
				criteria_cm.add(Restrictions.eq("patient.patientUid", patientUid));
				List<ChineseMedicineUsage> list_cm = new ArrayList<ChineseMedicineUsage>();
				list_cm = criteria_cm.list();
				if (!list_cm.isEmpty())
				{
					double dose = 0;
					for (ChineseMedicineUsage cmu : list_cm)
					{
						dose += cmu.getCmuDosage();
					}
					dds.setCmUsageDaily(dose);
				}
				else
				{
					dds.setCmUsageDaily(null);
				}
				list.add(dds);

				fromT = new Timestamp(cal.getTimeInMillis());
				cal.add(Calendar.DAY_OF_YEAR, 1);
				toT = new Timestamp(cal.getTimeInMillis());
			}
		}
		catch (Exception e)
		{
			// On failure the partial list, possibly shorter than seven, is still returned with OK.
			log.error("ListWeeklyRecords", e);
		}
		finally
		{
			if ((session != null) && (session.isOpen()))
			{
				session.close();
			}
		}
		return new ReturnCV(ErrorCode.OK, list);
	}

	/**
	 * 得到最新血糖报告
	 * 
	 * @param patientUid
	 *            用户Uid
	 * @param day
	 *            日期
	 * @return 数组长度为8
	 */
	public List<String> listDailyGlucose(Long patientUid, Date day)
	{
		Calendar cal = new GregorianCalendar();
		cal.setTime(day);
		cal.set(Calendar.HOUR_OF_DAY, DAY_START_HOUR);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		Timestamp fromT = new Timestamp(cal.getTimeInMillis());
		cal.add(Calendar.DAY_OF_YEAR, 1);
		Timestamp toT = new Timestamp(cal.getTimeInMillis());

		Session session = null;
		List<String> listOut = new ArrayList<String>();

		// Eight slots, one per day-period index, preset to the text 0.0 so periods without
		// readings still appear.
		for (int i = 0; i < 8; ++i)
		{
			listOut.add("0.0");
		}
		try
		{
			session = HibernateUtil.getSessionFactory().openSession();
			Criteria criteria = session.createCriteria(Glucose.class);
			// Two criteria on the same window: criteria11 finds each period's latest reading time,
			// and criteria then fetches the readings at those times.
			Criteria criteria11 = session.createCriteria(Glucose.class);
			criteria.add(Restrictions.between("recTime", fromT, toT));
			criteria.add(Restrictions.eq("patient.patientUid", patientUid));
			criteria.addOrder(Order.asc("dayPeriod"));
			criteria11.add(Restrictions.between("recTime", fromT, toT));
			criteria11.add(Restrictions.eq("patient.patientUid", patientUid));
			ProjectionList ps11 = Projections.projectionList();
			ps11.add(Projections.groupProperty("dayPeriod"));
			ps11.add(Projections.max("recTime"));
			// Grouping by dayPeriod with max(recTime) yields rows of [period, latest time]; only
			// the time is kept.
			criteria11.setProjection(ps11);
			List<Object[]> list11 = criteria11.list();
			List<Object> list2 = new ArrayList<Object>();
			if (!list11.isEmpty())
			{
				for (Iterator iterator = list11.iterator(); iterator.hasNext();)
				{
					Object[] os = (Object[]) iterator.next();
					list2.add(os[1]);
				}
			}

			List<Object[]> list3 = new ArrayList<Object[]>();
			if (!list2.isEmpty())
			{
				// The in-list matches on time alone, so any reading recorded at one of the
				// collected instants comes back, whatever its period.
				criteria.add(Restrictions.in("recTime", list2));
				ProjectionList ps = Projections.projectionList();
				ps.add(Projections.property("dayPeriod"));
				ps.add(Projections.property("glucoseMmol"));
				criteria.setProjection(ps);
				// Results come in ascending period order; when two rows target the same slot, the
				// later row wins.
				list3 = criteria.list();
			}
			if (!list3.isEmpty())
			{
				Iterator iterator = list3.iterator();
				while (iterator.hasNext())
				{
					Object[] o = (Object[]) iterator.next();
					// The period's string form is parsed as the slot index, so it must read as an
					// integer from 0 to 7. The value is stored as text.
					listOut.set(Integer.parseInt(o[0].toString()), o[1].toString());
				}
			}
		}
		catch (Exception e)
		{
			// On error the preset 0.0 slots, possibly partly filled, are returned.
			log.error("ListDailyGlucose", e);
		}
		finally
		{
			if ((session != null) && (session.isOpen()))
			{
				session.close();
			}
		}

		return listOut;
	}

	/**
	 * Return the maximum glucose of the given day period for each of the 8 days before the given day
	 * 
	 * @param patientUid
	 * @param day
	 * @param dayPeriod
	 * @return List of size 9, values without data are "0.0"
	 */
	public List<String> listWeeklyGlucose(Long patientUid, Date day, DayPeriod dayPeriod)
	{
		Calendar cal = new GregorianCalendar();
		cal.setTime(day);
		// Starts eight days before day. Windows cover day-8 through day-1 and fill slots 0 to 7;
		// slot 8 has no query of its own and only receives the end fill below.
		cal.add(Calendar.DAY_OF_YEAR, -8);
		cal.set(Calendar.HOUR_OF_DAY, DAY_START_HOUR);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		Timestamp fromT = new Timestamp(cal.getTimeInMillis());
		cal.add(Calendar.DAY_OF_YEAR, 1);
		Timestamp toT = new Timestamp(cal.getTimeInMillis());

		Session session = null;
		List<String> listOut = new ArrayList<String>();
		for (int i = 0; i < 9; ++i)
		{
			listOut.add("0.0");
		}
		try
		{
			session = HibernateUtil.getSessionFactory().openSession();
			for (int j = 0; j < 8; ++j)
			{
				// Maximum reading of the requested period in each window. A day without rows
				// yields a null max and keeps 0.0.
				Criteria criteria = session.createCriteria(Glucose.class);
				criteria.add(Restrictions.between("recTime", fromT, toT));
				criteria.add(Restrictions.eq("patient.patientUid", patientUid));
				criteria.add(Restrictions.eq("dayPeriod", dayPeriod));
				ProjectionList ps = Projections.projectionList();
				ps.add(Projections.max("glucoseMmol"));
				criteria.setProjection(ps);
				List<Object> list1 = criteria.list();
				if ((!list1.isEmpty()) && (list1.get(0) != null))
				{
					listOut.set(j, list1.get(0).toString());
				}
				fromT = new Timestamp(cal.getTimeInMillis());
				cal.add(Calendar.DAY_OF_YEAR, 1);
				toT = new Timestamp(cal.getTimeInMillis());

			}
			// Same end fill as listTimedData but on strings, so a stored reading of exactly 0.0
			// counts as missing. Because slot 8 is never queried, it copies slot 7 whenever slot 7
			// has data: [0.0, 6.2, …, 7.4, 0.0] becomes [6.2, 6.2, …, 7.4, 7.4].
			if (listOut.get(0).equals("0.0"))
			{
				for (int i = 1; i < listOut.size(); i++)
				{
					if (!listOut.get(i).equals("0.0"))
					{
						listOut.set(0, listOut.get(i).toString());
						break;
					}
				}
			}
			if (listOut.get(listOut.size() - 1).equals("0.0"))
			{
				for (int i = listOut.size() - 2; i >= 0; i--)
				{
					if (!listOut.get(i).equals("0.0"))
					{
						listOut.set(listOut.size() - 1, listOut.get(i).toString());
						break;
					}
				}
			}
		}
		catch (Exception e)
		{
			log.error("ListWeeklyGlucose", e);
		}
		finally
		{
			if ((session != null) && (session.isOpen()))
			{
				session.close();
			}
		}
		return listOut;
	}

	/**
	 * 患者主界面查询
	 * 
	 * @param patientUid
	 * @param day
	 * @return
	 */
	public ReturnCV homePageQuery(Long patientUid, Date day)
	{
		// Bundles today's latest reading per period with the eight-day before-breakfast and
		// after-dinner maxima under three fixed keys. Each helper opens and closes its own
		// session, so the three results come from separate reads.
		Map<String, List<String>> map = new HashMap<String, List<String>>();
		List<String> list_dailyGlucose = listDailyGlucose(patientUid, day);
		List<String> list_preprandialGlucose = listWeeklyGlucose(patientUid, day, DayPeriod.BEFORE_BREAKFAST);
		List<String> list_postprandialGlucose = listWeeklyGlucose(patientUid, day, DayPeriod.AFTER_DINNER);
		map.put("dailyGlucose", list_dailyGlucose);
		map.put("preprandialGlucose", list_preprandialGlucose);
		map.put("postprandialGlucose", list_postprandialGlucose);
		ReturnCV retCV = new ReturnCV();
		retCV.setCode(ErrorCode.OK);
		retCV.setValue(map);
		return retCV;
	}

	/**
	 * 患者和医生查询日记数据
	 * 
	 * @param patientUid
	 *            用户Uid
	 * @param day
	 *            日期
	 * @return 值为Map<String, Object>的ReturnCV, 无记录的项不放入map, 血糖无记录的时段为0.0
	 */
	public ReturnCV listDailyRecords(Long patientUid, Date day)
	{
		// Keys are added only when their data exist. The exception is glucose, which is always
		// present once its queries succeed.
		Map<String, Object> initialMap = new HashMap<String, Object>();
		Calendar cal = new GregorianCalendar();
		cal.setTime(day);
		cal.set(Calendar.HOUR_OF_DAY, DAY_START_HOUR);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		Timestamp fromT = new Timestamp(cal.getTimeInMillis());
		cal.add(Calendar.DAY_OF_YEAR, 1);
		Timestamp toT = new Timestamp(cal.getTimeInMillis());
		Session session = null;
		try
		{
			session = HibernateUtil.getSessionFactory().openSession();
			Criteria criteria = session.createCriteria(Glucose.class);
			criteria.add(Restrictions.between("recTime", fromT, toT));
			criteria.add(Restrictions.eq("patient.patientUid", patientUid));
			criteria.addOrder(Order.asc("recTime"));

			// Same latest-per-period lookup as listDailyGlucose, but the values are kept as Double
			// in an eight-slot list.
			Criteria criteria11 = session.createCriteria(Glucose.class);
			criteria11.add(Restrictions.between("recTime", fromT, toT));
			criteria11.add(Restrictions.eq("patient.patientUid", patientUid));
			ProjectionList ps11 = Projections.projectionList();
			ps11.add(Projections.groupProperty("dayPeriod"));
			ps11.add(Projections.max("recTime"));
			criteria11.setProjection(ps11);
			List<Object[]> list11 = criteria11.list();
			List<Object> list2 = new ArrayList<Object>();
			if (!list11.isEmpty())
			{
				for (Iterator iterator = list11.iterator(); iterator.hasNext();)
				{
					Object[] os = (Object[]) iterator.next();

					list2.add(os[1]);
				}
			}
			List<Object[]> list3 = new ArrayList<Object[]>();
			ProjectionList ps = Projections.projectionList();
			if (!list2.isEmpty())
			{
				criteria.add(Restrictions.in("recTime", list2));
				ps.add(Projections.property("dayPeriod"));
				ps.add(Projections.property("glucoseMmol"));
				criteria.setProjection(ps);
				list3 = criteria.list();
			}
			List<Double> list_glu = new ArrayList<Double>();
			for (int i = 0; i < 8; ++i)
			{
				list_glu.add(Double.valueOf(0.0));
			}
			if (!list3.isEmpty())
			{
				for (Object[] os : list3)
				{
					// glucoseMmol must come back as Double for this cast; the period's string form
					// gives the slot index.
					Double d = (Double) os[1];
					list_glu.set(Integer.parseInt(os[0].toString()), d);
				}
			}
			initialMap.put("glucose", list_glu);

			// Insulin totals per insulin type over the day. spec maps each type's text to its
			// summed dosage, and sum adds those totals; for example, long 10 and short 14 give sum
			// 24.0.
			criteria = session.createCriteria(InsulinUsage.class, "insu");
			criteria.add(Restrictions.between("recTime", fromT, toT));
			criteria.add(Restrictions.eq("patient.patientUid", patientUid));
			ps = Projections.projectionList();
			ps.add(Projections.groupProperty("ins.insulinType"));
			ps.add(Projections.sum("insu.iuDosage"));
			// Listing the subcriteria runs the root query with its join and projection.
			Criteria crite = criteria.createCriteria("insulin", "ins");
			criteria.setProjection(ps);
			list3 = crite.list();
			if (!list3.isEmpty())
			{
				Double sum = 0.0;
				Map<String, Object> map_ins = new HashMap<String, Object>();
				Map<Object, Object> map_ins_spec = new HashMap<Object, Object>();
				for (Object[] o : list3)
				{
					map_ins_spec.put(o[0].toString(), o[1]);
					sum += (Double) o[1];
				}
				map_ins.put("sum", sum);
				map_ins.put("spec", map_ins_spec);
				initialMap.put("insulin", map_ins);
			}
			criteria = session.createCriteria(WesternMedicineUsage.class, "wmu");
			criteria.add(Restrictions.between("recTime", fromT, toT));
			criteria.add(Restrictions.eq("patient.patientUid", patientUid));
			ps = Projections.projectionList();
			ps.add(Projections.groupProperty("wmu.westernMedicine"));
			ps.add(Projections.property("wm.wmName_CN"));
			// The alias sum lets the order below rank medicines by total dosage, largest first.
			ps.add(Projections.sum("wmu.wmuDosage").as("sum"));
			criteria.addOrder(Order.desc("sum"));
			crite = criteria.createCriteria("westernMedicine", "wm");
			criteria.setProjection(ps);
			list3.clear();
			list3 = crite.list();
			if (!list3.isEmpty())
			{
				Double sum_wmu = 0.0;
				Map<String, Object> map_wmu = new HashMap<String, Object>();
				Map<Object, Object> map_wmu_spec = new HashMap<Object, Object>();
				// Every medicine adds to the total, but spec stops growing at
				// WEST_MEDICINE_DISPLAY_NUM names in ranking order. For example, six medicines
				// give a sum over all six and spec entries for the four largest.
				for (Object[] o : list3)
				{
					sum_wmu = sum_wmu + (Double) o[2];
					if(map_wmu_spec.size()<WEST_MEDICINE_DISPLAY_NUM)
					{
						map_wmu_spec.put(o[1], o[2]);
					}
				}
				map_wmu.put("sum", sum_wmu);
				map_wmu.put("spec", map_wmu_spec);
				initialMap.put("wmusage", map_wmu);
			}

			criteria = session.createCriteria(ChineseMedicineUsage.class, "cmu");
			criteria.add(Restrictions.between("recTime", fromT, toT));
			criteria.add(Restrictions.eq("patient.patientUid", patientUid));
			ps = Projections.projectionList();
			// Chinese medicines are grouped by id but keyed by name in spec, with no cap and no
			// ordering.
			ps.add(Projections.groupProperty("cm.cmUid"));
			ps.add(Projections.property("cm.cmName"));
			ps.add(Projections.sum("cmu.cmuDosage").as("sum"));
			crite = criteria.createCriteria("chineseMedicine", "cm");
			criteria.setProjection(ps);
			list3.clear();
			list3 = crite.list();
			if (!list3.isEmpty())
			{
				Double sum_cmu = 0.0;
				Map<String, Object> map_cmu = new HashMap<String, Object>();
				Map<Object, Object> map_cmu_spec = new HashMap<Object, Object>();
				for (Object[] o : list3)
				{
					sum_cmu = sum_cmu + (Double) o[2];
					map_cmu_spec.put(o[1], o[2]);
				}
				map_cmu.put("sum", sum_cmu);
				map_cmu.put("spec", map_cmu_spec);
				initialMap.put("cmusage", map_cmu);
			}

			criteria = session.createCriteria(Vitals.class);
			criteria.add(Restrictions.between("recTime", fromT, toT));
			criteria.add(Restrictions.eq("patient.patientUid", patientUid));
			ps = Projections.projectionList();
			ps.add(Projections.property("weight"));
			ps.add(Projections.property("diastolic"));
			ps.add(Projections.property("systolic"));
			// Ascending time lets later non-null weight, diastolic and systolic values overwrite
			// earlier ones, so each key ends as that day's latest recorded value.
			criteria.addOrder(Order.asc("recTime"));
			criteria.setProjection(ps);
			list3.clear();
			list3 = criteria.list();
			if (!list3.isEmpty())
			{
				for (Object[] o : list3)
				{
					if (o[0] != null)
					{
						initialMap.put("wt", o[0]);
					}
					if (o[1] != null)
					{
						initialMap.put("diastolic", o[1]);
					}
					if (o[2] != null)
					{
						initialMap.put("systolic", o[2]);
					}
				}
			}
			criteria = session.createCriteria(Vitals.class);
			criteria.add(Restrictions.between("recTime", fromT, toT));
			criteria.add(Restrictions.eq("patient.patientUid", patientUid));
			ps = Projections.projectionList();
			// Collects free-text notes from every vitals row of the day and drops nulls. The key
			// is set only if at least one note exists.
			ps.add(Projections.property("other"));
			criteria.setProjection(ps);
			list3.clear();
			list3 = criteria.list();
			if (!list3.isEmpty())
			{
				List<String> list_other = new ArrayList<String>();
				for (Object o : list3)
				{
					if (o != null)
					{
						list_other.add((String) o);
					}
				}
				if (!list_other.isEmpty())
				{
					initialMap.put("other", list_other);
				}
			}
			criteria = session.createCriteria(SpecialFoodUsage.class);
			criteria.add(Restrictions.between("recTime", fromT, toT));
			criteria.add(Restrictions.eq("patient.patientUid", patientUid));
			ps = Projections.projectionList();
			// Lists the name of each special food used, one entry per usage row, so repeats are
			// kept.
			ps.add(Projections.property("sf.sfName"));
			crite = criteria.createCriteria("specialFood", "sf");
			criteria.setProjection(ps);
			List<Object> list_sfu = new ArrayList<Object>();
			list_sfu = crite.list();
			if (!list_sfu.isEmpty())
			{
				initialMap.put("sfusage", list_sfu);
			}
			criteria = session.createCriteria(Exercise.class);
			criteria.add(Restrictions.between("recTime", fromT, toT));
			criteria.add(Restrictions.eq("patient.patientUid", patientUid));
			ps = Projections.projectionList();
			ps.add(Projections.sum("stepCount"));
			// An aggregate without grouping returns one row. The count of non-null step counts
			// shows whether any exercise exists, because the sum would be null otherwise.
			ps.add(Projections.count("stepCount"));
			criteria.setProjection(ps);
			list3.clear();
			list3 = criteria.list();
			if (Integer.valueOf(list3.get(0)[1].toString()).intValue() > 0)
			{
				for (Iterator iterator = list3.iterator(); iterator.hasNext();)
				{
					Object[] o = (Object[]) iterator.next();
					initialMap.put("exercise", o[0]);
					break;
				}
			}
			// Blood and urine report flags only record that a report exists in the window; the
			// values are fetched by getReportImgByDate.
			criteria = session.createCriteria(BloodReport.class);
			criteria.add(Restrictions.between("recTime", fromT, toT));
			criteria.add(Restrictions.eq("patient.patientUid", patientUid));
			List<BloodReport> list_br = new ArrayList<BloodReport>();
			list_br = criteria.list();
			if (!list_br.isEmpty())
			{
				initialMap.put("br", Boolean.TRUE);
			}
			criteria = session.createCriteria(UrineReport.class);
			criteria.add(Restrictions.between("recTime", fromT, toT));
			criteria.add(Restrictions.eq("patient.patientUid", patientUid));

			List<UrineReport> list_ur = new ArrayList<UrineReport>();
			list_ur = criteria.list();
			if (!list_ur.isEmpty())
			{
				initialMap.put("ur", Boolean.TRUE);
			}
			criteria = session.createCriteria(ReportImage.class);
			// Images are matched on a date field equal to day, not on the 01:00 window used
			// elsewhere.
			criteria.add(Restrictions.eq("date", day));
			criteria.add(Restrictions.eq("type", "blood"));
			criteria.add(Restrictions.eq("patient.patientUid", patientUid));
			List<ReportImage> list_img = new ArrayList<ReportImage>();
			list_img = criteria.list();
			if (!list_img.isEmpty())
			{
				initialMap.put("br_url", Boolean.TRUE);
			}
			criteria = session.createCriteria(ReportImage.class);
			criteria.add(Restrictions.eq("date", day));
			criteria.add(Restrictions.eq("type", "urine"));
			criteria.add(Restrictions.eq("patient.patientUid", patientUid));
			list_img.clear();
			list_img = criteria.list();
			if (!list_img.isEmpty())
			{
				initialMap.put("ur_url", Boolean.TRUE);
			}
			criteria = session.createCriteria(ReportImage.class);
			criteria.add(Restrictions.eq("date", day));
			criteria.add(Restrictions.eq("type", "herb"));
			criteria.add(Restrictions.eq("patient.patientUid", patientUid));
			list_img.clear();
			list_img = criteria.list();
			if (!list_img.isEmpty())
			{
				initialMap.put("herb_url", Boolean.TRUE);
			}
			// Timeline of individual entries for the day, in whatever order SortedList imposes.
			SortedList<DmDailyLog> list_log = new SortedList<DmDailyLog>();
			criteria = session.createCriteria(Glucose.class);
			criteria.add(Restrictions.between("recTime", fromT, toT));
			criteria.add(Restrictions.eq("patient.patientUid", patientUid));
			ps = Projections.projectionList();
			ps.add(Projections.property("recTime"));
			ps.add(Projections.property("dayPeriod"));
			ps.add(Projections.property("glucoseMmol"));
			ps.add(Projections.property("gluUid"));
			criteria.setProjection(ps);
			list3 = criteria.list();
			List<Long> list_id = new ArrayList<Long>();
			for (Object[] objects : list3)
			{
				// Each glucose reading becomes its own entry with one title, one value and its id.
				// className matches the simple entity name that deleteLogRecord resolves.
				DmDailyLog dl = new DmDailyLog();
				dl.getTitle().add("glucose");
				dl.setClassName("Glucose");
				dl.setTime((Timestamp) objects[0]);
				dl.setDayPeriod((DayPeriod) objects[1]);
				dl.getValue().add(objects[2].toString());
				dl.getId().add((Long) objects[3]);
				list_log.add(dl);
			}

			// 插入胰岛素
			criteria = session.createCriteria(InsulinUsage.class);
			criteria.add(Restrictions.between("recTime", fromT, toT));
			criteria.add(Restrictions.eq("patient.patientUid", patientUid));
			ps = Projections.projectionList();
			// Distinct recording times of insulin usage; each becomes one entry gathering all
			// insulin given at that instant.
			ps.add(Projections.groupProperty("recTime"));
			criteria.setProjection(ps);
			List<Timestamp> list_recTime = new ArrayList<Timestamp>();
			list3.clear();
			list3 = criteria.list();
			if (!list3.isEmpty())
			{
				for (Object o : list3)
				{
					list_recTime.add((Timestamp) o);
				}
			}
			for (Timestamp t : list_recTime)
			{
				// For each time, the joined rows give insulin type as title and dosage as value.
				// These are appended in parallel so title, value and id indexes line up.
				Criteria cri = session.createCriteria(InsulinUsage.class, "insu");
				cri.add(Restrictions.eq("recTime", t));
				cri.add(Restrictions.eq("patient.patientUid", patientUid));
				ProjectionList ps1 = Projections.projectionList();
				ps1.add(Projections.property("insu.recTime"));
				ps1.add(Projections.property("insu.dayPeriod"));
				ps1.add(Projections.property("ins.insulinType"));
				ps1.add(Projections.property("insu.iuDosage"));
				ps1.add(Projections.property("insu.iuUid"));
				Criteria cri2 = cri.createCriteria("insulin", "ins");
				cri.setProjection(ps1);
				list3 = cri2.list();
				DmDailyLog dl = new DmDailyLog();
				dl.setClassName("InsulinUsage");
				for (Object[] o : list3)
				{
					dl.setTime((Timestamp) o[0]);
					dl.setDayPeriod((DayPeriod) o[1]);
					dl.getTitle().add(o[2].toString());
					dl.getValue().add(o[3].toString());
					dl.getId().add((Long) o[4]);

				}
				list_log.add(dl);
			}

			// 将西药相关的信息放入到dailylog中
			criteria = session.createCriteria(WesternMedicineUsage.class);
			criteria.add(Restrictions.between("recTime", fromT, toT));
			criteria.add(Restrictions.eq("patient.patientUid", patientUid));
			ps = Projections.projectionList();
			// Western medicine is grouped the same way, but each entry shows one total dosage
			// under one fixed title while listing every usage id, so ids can outnumber values.
			ps.add(Projections.groupProperty("recTime"));

			criteria.setProjection(ps);
			;
			list3.clear();
			list3 = criteria.list();
			list_recTime.clear();
			if (!list3.isEmpty())
			{
				for (Object o : list3)
				{
					list_recTime.add((Timestamp) o);
				}
			}
			for (Timestamp t : list_recTime)
			{
				Criteria cri = session.createCriteria(WesternMedicineUsage.class);
				cri.add(Restrictions.eq("recTime", t));
				cri.add(Restrictions.eq("patient.patientUid", patientUid));
				ProjectionList ps1 = Projections.projectionList();
				ps1.add(Projections.property("recTime"));
				ps1.add(Projections.property("dayPeriod"));
				ps1.add(Projections.property("wmuDosage"));
				ps1.add(Projections.property("wmuUid"));
				cri.setProjection(ps1);
				list3.clear();
				list3 = cri.list();
				DmDailyLog dl = new DmDailyLog();
				dl.setClassName("WesternMedicineUsage");
				double sum_wm = 0.0;
				for (Object[] o : list3)
				{
					dl.setTime((Timestamp) o[0]);
					dl.setDayPeriod((DayPeriod) o[1]);
					// Null dosages add nothing to the total.
					if (o[2] != null)
						sum_wm += ((Number) o[2]).doubleValue();
					dl.getId().add((Long) o[3]);
				}
				if (!list3.isEmpty())
				{
					dl.getTitle().add("西药");
					dl.getValue().add(String.valueOf(sum_wm));
				}
				list_log.add(dl);
			}

			// 将中药相关的信息放入到dailylog中
			criteria = session.createCriteria(ChineseMedicineUsage.class);
			criteria.add(Restrictions.between("recTime", fromT, toT));
			criteria.add(Restrictions.eq("patient.patientUid", patientUid));
			ps = Projections.projectionList();
			ps.add(Projections.groupProperty("recTime"));

			criteria.setProjection(ps);
			list_recTime.clear();
			list3.clear();
			list3 = criteria.list();
			if (!list3.isEmpty())
			{
				for (Object o : list3)
				{
					list_recTime.add((Timestamp) o);
				}
			}
			for (Timestamp t : list_recTime)
			{
				// Chinese medicine entries list each medicine name with its own dosage, with
				// indexes aligned as for insulin.
				Criteria cri = session.createCriteria(ChineseMedicineUsage.class, "cmu");
				cri.add(Restrictions.eq("recTime", t));
				cri.add(Restrictions.eq("patient.patientUid", patientUid));
				ProjectionList ps1 = Projections.projectionList();
				ps1.add(Projections.property("cmu.recTime"));
				ps1.add(Projections.property("cmu.dayPeriod"));
				ps1.add(Projections.property("cm.cmName"));
				ps1.add(Projections.property("cmu.cmuDosage"));
				ps1.add(Projections.property("cmu.cmuUid"));
				Criteria cri2 = cri.createCriteria("chineseMedicine", "cm");
				cri.setProjection(ps1);
				list3 = cri2.list();
				DmDailyLog dl = new DmDailyLog();
				dl.setClassName("ChineseMedicineUsage");
				for (Object[] o : list3)
				{
					dl.setTime((Timestamp) o[0]);
					dl.setDayPeriod((DayPeriod) o[1]);
					dl.getTitle().add((String) o[2]);
					dl.getValue().add(o[3].toString());
					dl.getId().add((Long) o[4]);
				}
				list_log.add(dl);
			}
			criteria = session.createCriteria(Vitals.class);
			criteria.add(Restrictions.between("recTime", fromT, toT));
			criteria.add(Restrictions.eq("patient.patientUid", patientUid));
			ps = Projections.projectionList();
			ps.add(Projections.property("recTime"));
			ps.add(Projections.property("dayPeriod"));
			ps.add(Projections.property("weight"));
			ps.add(Projections.property("diastolic"));
			ps.add(Projections.property("systolic"));
			ps.add(Projections.property("vitalsUid"));
			criteria.setProjection(ps);
			list3.clear();
			list3 = criteria.list();
			if (!list3.isEmpty())
			{
				for (Object[] objects : list3)
				{
					// A vitals row can produce two entries: one for weight when present and, in a
					// second pass, one for blood pressure. Both carry the same vitals id.
					if (objects[2] != null)
					{
						DmDailyLog dl = new DmDailyLog();
						dl.setClassName("Vitals");
						dl.getTitle().add("体重");
						dl.setTime((Timestamp) objects[0]);
						dl.setDayPeriod((DayPeriod) objects[1]);
						dl.getValue().add(0, objects[2].toString());
						dl.getId().add(0, (Long) objects[5]);
						list_log.add(dl);
					}
				}
				for (Object[] objects : list3)
				{
					if ((objects[3] != null) || (objects[4] != null))
					{
						DmDailyLog dl = new DmDailyLog();
						dl.setClassName("Vitals");
						dl.getTitle().add("血压");
						dl.setTime((Timestamp) objects[0]);
						dl.setDayPeriod((DayPeriod) objects[1]);
						// Value order is diastolic then systolic. A missing one is skipped rather
						// than left as a gap, so a lone value cannot be told apart by position.
						if (objects[3] != null)
						{
							dl.getValue().add(objects[3].toString());
						}
						if (objects[4] != null)
						{
							dl.getValue().add(objects[4].toString());
						}
						dl.getId().add(0, (Long) objects[5]);
						list_log.add(dl);
					}
				}
			}
			criteria = session.createCriteria(Exercise.class);
			criteria.add(Restrictions.between("recTime", fromT, toT));
			criteria.add(Restrictions.eq("patient.patientUid", patientUid));
			ps = Projections.projectionList();
			ps.add(Projections.property("recTime"));
			ps.add(Projections.property("dayPeriod"));
			ps.add(Projections.property("stepCount"));
			ps.add(Projections.property("exUid"));
			criteria.setProjection(ps);
			list3.clear();
			list3 = criteria.list();
			if (!list3.isEmpty())
			{
				// Every exercise row becomes its own entry with the step count as value.
				for (Object[] objects : list3)
				{
					DmDailyLog dl = new DmDailyLog();
					dl.setClassName("Exercise");
					dl.getTitle().add(0, "运动");
					dl.setTime((Timestamp) objects[0]);
					dl.setDayPeriod((DayPeriod) objects[1]);
					dl.getValue().add(0, objects[2].toString());
					dl.getId().add(0, (Long) objects[3]);
					list_log.add(dl);
				}
			}
			criteria = session.createCriteria(SpecialFoodUsage.class);
			criteria.add(Restrictions.between("recTime", fromT, toT));
			criteria.add(Restrictions.eq("patient.patientUid", patientUid));
			ps = Projections.projectionList();
			ps.add(Projections.groupProperty("recTime"));
			criteria.setProjection(ps);
			list_recTime.clear();
			list3.clear();
			list3 = criteria.list();
			if (!list3.isEmpty())
			{
				for (Object o : list3)
				{
					list_recTime.add((Timestamp) o);
				}
			}
			for (Timestamp t : list_recTime)
			{
				// Special food entries carry names as titles and no values.
				Criteria cri = session.createCriteria(SpecialFoodUsage.class, "sfu");
				cri.add(Restrictions.eq("recTime", t));
				cri.add(Restrictions.eq("patient.patientUid", patientUid));
				ProjectionList ps1 = Projections.projectionList();
				ps1.add(Projections.property("sfu.recTime"));
				ps1.add(Projections.property("sfu.dayPeriod"));
				ps1.add(Projections.property("sf.sfName"));
				ps1.add(Projections.property("sfu.sfuUid"));
				Criteria cri2 = cri.createCriteria("specialFood", "sf");
				cri.setProjection(ps1);
				list3 = cri2.list();
				DmDailyLog dl = new DmDailyLog();
				dl.setClassName("SpecialFoodUsage");
				for (Object[] o : list3)
				{
					dl.setTime((Timestamp) o[0]);
					dl.setDayPeriod((DayPeriod) o[1]);
					dl.getTitle().add((String) o[2]);
					dl.getId().add((Long) o[3]);
				}
				list_log.add(dl);
			}

			// 把DmDailyLog的List放入到initialMap中去
			if (!list_log.isEmpty())
			{
				initialMap.put("log", list_log);
			}
		}
		catch (Exception e)
		{
			// A failure midway leaves the keys gathered so far, which are still returned with OK.
			log.error("ListDailyRecords", e);
		}
		finally
		{
			if ((session != null) && (session.isOpen()))
			{
				session.close();
			}
		}
		return new ReturnCV(ErrorCode.OK, initialMap);
	}

	/**
	 * 获得用户某日指定类型的报告数据。
	 * 
	 * @param patientUid
	 *            用户Uid
	 * @param day
	 *            日期
	 * @param type
	 *            报告类型(blood,urine,herb)
	 * @return 值为Map的ReturnCV, map中包含的对象有: <br>
	 *         (1) url(这类型的影像资料的路径列表)<br>
	 *         (2) type为blood时: br(胆固醇、C肽、血红蛋白、胰岛素、甘油三酯)<br>
	 *         (3) type为urine时: ur(尿酮、尿糖、尿蛋白)
	 */
	public ReturnCV getReportImgByDate(Long patientUid, Date day, String type)
	{
		Calendar cal = new GregorianCalendar();
		cal.setTime(day);
		cal.set(Calendar.HOUR_OF_DAY, DAY_START_HOUR);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		Timestamp fromT = new Timestamp(cal.getTimeInMillis());
		cal.add(Calendar.DAY_OF_YEAR, 1);
		Timestamp toT = new Timestamp(cal.getTimeInMillis());
		Map map = new HashMap();
		Session session = null;
		try
		{
			session = HibernateUtil.getSessionFactory().openSession();
			Criteria criteria = session.createCriteria(ReportImage.class);
			// Image paths are matched by exact date and type; url is set only when some exist.
			criteria.add(Restrictions.eq("date", day));
			criteria.add(Restrictions.eq("type", type));
			criteria.add(Restrictions.eq("patient.patientUid", patientUid));
			ProjectionList ps = Projections.projectionList();
			ps.add(Projections.property("imagePath"));
			criteria.setProjection(ps);
			List<String> list_img = new ArrayList<String>();
			list_img = criteria.list();
			if (!list_img.isEmpty())
			{
				map.put("url", list_img);
			}
			// Any type other than blood or urine, such as herb, yields only the url entry.
			if (type.equals("blood"))
			{
				criteria = session.createCriteria(BloodReport.class);
				criteria.add(Restrictions.between("recTime", fromT, toT));
				criteria.add(Restrictions.eq("patient.patientUid", patientUid));
				// Newest report first. The loop reads only the first report and breaks, giving
				// cholesterol, C-peptide, hemoglobin, insulin and triglyceride in that fixed
				// order.
				criteria.addOrder(Order.desc("recTime"));
				List<BloodReport> list_br = new ArrayList<BloodReport>();
				list_br = criteria.list();
				if (!list_br.isEmpty())
				{
					List<Double> list_br_value = new ArrayList<Double>();
					for (Iterator iterator = list_br.iterator(); iterator.hasNext();)
					{
						BloodReport br = (BloodReport) iterator.next();
						list_br_value.add(br.getCholesterol());
						list_br_value.add(br.getCPeptide());
						list_br_value.add(br.getHemoglobin());
						list_br_value.add(br.getInsulin());
						list_br_value.add(br.getTriglyceride());
						break;
					}
					map.put("br", list_br_value);
				}
			}
			else if (type.equals("urine"))
			{
				criteria = session.createCriteria(UrineReport.class);
				criteria.add(Restrictions.between("recTime", fromT, toT));
				criteria.add(Restrictions.eq("patient.patientUid", patientUid));
				// Likewise only the newest urine report is read, giving ketonuria, urine glucose
				// and urine protein.
				criteria.addOrder(Order.desc("recTime"));
				List<UrineReport> list_ur = new ArrayList<UrineReport>();
				list_ur = criteria.list();
				if (!list_ur.isEmpty())
				{
					List<String> list_ur_value = new ArrayList<String>();
					for (Iterator iterator = list_ur.iterator(); iterator.hasNext();)
					{
						UrineReport ur = (UrineReport) iterator.next();
						list_ur_value.add(ur.getKetonuria());
						list_ur_value.add(ur.getUrineGlucose());
						list_ur_value.add(ur.getUrineProtein());
						break;
					}
					map.put("ur", list_ur_value);
				}
			}
		}

		catch (Exception e)
		{
			log.error("GetReportImageByDate", e);
		}
		finally
		{
			if ((session != null) && (session.isOpen()))
			{
				session.close();
			}
		}
		ReturnCV retCV = new ReturnCV();
		retCV.setValue(map);
		retCV.setCode(ErrorCode.OK);
		return retCV;
	}

	/**
	 * 删除每日记录，如血糖、胰岛素、西药、中药、食疗记录，体重、血压、运动。
	 * 
	 * @param clazz
	 *            类名 例如Glucose
	 * @param recordUid
	 *            记录号
	 * @return 成功或失败
	 */
	public ReturnCV deleteLogRecord(String clazz, List<Long> recordUid)
	{
		// Starts as OK, so an empty id list deletes nothing and reports success.
		ReturnCV rcv = ReturnCV.OK;
		try
		{
			// clazz is the simple entity name resolved inside the com.lanrinex.orm package, such
			// as Glucose or InsulinUsage as set in the daily log entries.
			Class cl = Class.forName("com.lanrinex.orm." + clazz);
			Object object = cl.newInstance();
			if (object instanceof PersistentObject)
			{
				// One instance is reused: each id is written into it and passed to
				// HibernateUtil.delete in turn. The first failure returns DELETE_FAILED at once,
				// and ids already handled are not revisited.
				for (Long id : recordUid)
				{
					((PersistentObject) object).setOID(id);
					if (!HibernateUtil.delete(clazz, object))
						return ReturnCV.DELETE_FAILED;
				}
			}
			else
			{
				// A class that is not a PersistentObject cannot carry an id and is reported as not
				// existing.
				rcv = ReturnCV.OBJECT_NOT_EXIST;
			}
		}
		catch (InstantiationException e)
		{
			// Reflection errors map to return codes instead of propagating. A missing class or
			// failed construction gives OBJECT_NOT_EXIST, and an inaccessible constructor gives
			// ILLEGAL_PARAMETER.
			log.error("DmPatientQuery.deleteLogRecord: " + "Object not exist!", e);
			rcv = ReturnCV.OBJECT_NOT_EXIST;
		}
		catch (IllegalAccessException e)
		{
			log.error("DmPatientQuery.deleteLogRecord: " + "Illegal parameter!", e);
			rcv = ReturnCV.ILLEGAL_PARAMETER;
		}
		catch (ClassNotFoundException e)
		{
			log.error("DmPatientQuery.deleteLogRecord: " + "Object not exist!", e);
			rcv = ReturnCV.OBJECT_NOT_EXIST;
		}
		return rcv;
	}
}
