/*
 * Serves an admin page about one patient. Most readers take an account UID, turn it into a patient
 * UID through getPidByUid, and read data between two epoch-millisecond bounds: glucose, vitals
 * notes, blood and urine reports, special food, insulin, body metrics and medicine usage. The
 * glucose, food, vitals, blood and urine readers lay their results out as one slot per calendar
 * day from the start date, using parseDateToYMD and DAY_MILLIONS. Other readers pass through
 * DmPatientQueryManager or DmTableQueryManager. Writers store treatment stages, check-in schedules
 * and prescriptions through HibernateUtil, and a further group generates, pages and marks VIP
 * activation codes; no instance state is shared between calls.
 */
package com.lanrinex.dom;

import com.lanrinex.adminPage.PageInsulin;
import com.lanrinex.adminPage.PageTiBIAO;
import com.lanrinex.api.DmTimedData;
import com.lanrinex.api.ErrorCode;
import com.lanrinex.api.ReturnCV;
import com.lanrinex.common.Account;
import com.lanrinex.orm.BloodReport;
import com.lanrinex.orm.Glucose;
import com.lanrinex.orm.Patient;
import com.lanrinex.orm.TreatmentStage;
import com.lanrinex.orm.TyRxChineseMedicine;
import com.lanrinex.orm.TyRxInsulin;
import com.lanrinex.orm.TyRxMap;
import com.lanrinex.orm.TyRxWesternMedicine;
import com.lanrinex.orm.TySchedule;
import com.lanrinex.orm.UrineReport;
import com.lanrinex.orm.VipCode;
import com.lanrinex.orm.Vitals;
import com.lanrinex.util.HibernateUtil;
import com.lanrinex.util.StringUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class AdminPageManager {
	public static final int    DAY_START_HOUR      = 1;
	/**
	 * Prepended with no separator to every image_path read in listBlood and listUrine, so the full
	 * image link is this prefix followed directly by the stored path.
	 */
	public static final String HOSTADDRESS         = "http://api.service.example/server";
	public static final int WEST_MEDICINE_DISPLAY_NUM = 4;
	
	
	/**
	 * Milliseconds in 24 hours (24*60*60*1000). Every day-slot index below divides a millisecond
	 * difference by this value, so a day is always treated as exactly this long.
	 */
	public static final Long DAY_MILLIONS = 86400000L;
	
	// 默认治疗时间安排 原治疗期20天+康复治疗期150天+康复稳定期180天+康复恢复期365天
	public static final Long TREATMENT    = 20L;
	/**
	 * Stage lengths in days. setTreatmentStage multiplies each one by DAY_MILLIONS and chains them
	 * from the treatment start.
	 */
	public static final Long HABITATION   = 150L;
	public static final Long MONITOR      = 180L;
	public static final Long RECOVER      = 365L;
	
	private static final Logger  log          = Logger.getLogger(AdminPageManager.class);

	/*
	 * Function：login
	 * Description：登录
	 * Input：String phone && String password
	 * Output：boolean
	 */
	public boolean login(String phone, String password) {
		// A null phone or password fails at once, without any lookup.
		if(phone==null || password==null)
			return false;

		// Fetches the single Account whose phone property equals the given phone.
		Account resu = (Account) HibernateUtil.get(Account.class, Restrictions.eq("phone", phone));		
		if(resu!=null){
			String stored = resu.getPassword();
			// Compares the stored password text and the given text as UTF-8 byte arrays with
			// MessageDigest.isEqual, which is true only for equal length and equal bytes; an
			// account with a null stored password never logs in.
			if(stored!=null && MessageDigest.isEqual(stored.getBytes(StandardCharsets.UTF_8),
					password.getBytes(StandardCharsets.UTF_8)))
				return true;
		}		
		return false;
	}
	
	/*
	 * Function：listTableGlucose
	 * Description：用于逐天显示血糖信息
	 * Input：String UID && String fromDay && String toDay
	 * Output：ArrayList<String[]> glucose对象数组
	 */
	public ArrayList<String[]> listTableGlucose(String UID, String fromDay, String toDay) {
		// Null bounds give null rather than an empty list. A non-numeric UID or bound throws
		// NumberFormatException from the parses below.
		if(fromDay==null || toDay==null)
			return null;

		Class<Glucose> c= Glucose.class;
		Long PID = getPidByUid(Long.parseLong(UID));
		Long from = Long.parseLong(fromDay);
		Long to = Long.parseLong(toDay);
		// Both bounds become yyyy-MM-dd strings in the JVM default time zone, and the SQL compares
		// rec_time formatted the same way, so the first and last days are included whole.
		String sql_start = parseDateToYMD(from);
		String sql_end = parseDateToYMD(to);
		//查询血糖记录
		String sqlQuery = "select * from m_glucose where DATE_FORMAT(rec_time, '%Y-%m-%d') >= '" + sql_start + "' " +
				" and DATE_FORMAT(rec_time, '%Y-%m-%d') <= '" + sql_end + "' " +
				" and patient_p_uid= " + PID + " order by rec_time;";
		
		List<Glucose> resu = HibernateUtil.list(c, sqlQuery);
		ArrayList<String[]> list = new ArrayList<String[]>();
		// One slot per day, both ends included. For example, bounds exactly 2 days apart give
		// 2*86400000/86400000+1 = 3 slots. Slots start null and stay null for days with no
		// reading.
		long block = (to-from)/DAY_MILLIONS+1;
		for(int i = 0; i < block; i++) {
			String[] s = null;
			list.add(s);
		}
		if(resu!=null){			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  
			for (int i = 0; i < resu.size(); i++) {
				Glucose glucose = resu.get(i);
				
				// The reading's timestamp is cut down to its date, and its distance from the start
				// date in whole days picks the slot; a reading on the third day gives step 2.
				String str = sdf.format(new Date(glucose.getRecTime().getTime()));  
				try {
					long step = (sdf.parse(str).getTime()-sdf.parse(sql_start).getTime())/DAY_MILLIONS;
					int pos = Integer.parseInt(step+"");
					String[] s = list.get(pos);
					if(s==null){
						// Each day row has 8 cells indexed by the reading's day period, so a
						// period outside 0 to 7 throws ArrayIndexOutOfBoundsException. Rows come
						// in rec_time order, so a later reading in the same period overwrites an
						// earlier one.
						s= new String[8];
						int position = Integer.parseInt((glucose.getDayPeriod().toString()));
						s[position] = glucose.getGlucoseMmol()+"";
						list.set(pos, s);
					}
					else{
						int position = Integer.parseInt((glucose.getDayPeriod().toString()));
						s[position] = glucose.getGlucoseMmol()+"";
					}					
				} catch (ParseException e) {
					// A single unparsable date discards the whole result and returns null.
					return null;
				}		
			}
		}
		return list;
	}

	/*
	 * Function：listBasicStandards
	 * Description：提供儿童测试指标信息确认体质
	 * Input：String UID && String fromDay && String toDay
	 * Output：List<PageTiBIAO>
	 */
	public List<PageTiBIAO> listBasicStandards(String UID, String fromDay, String toDay){
		// Resolves the patient first. getPidByUid takes the first u_patient row linked to the
		// account.
		Long PID = getPidByUid(Long.parseLong(UID));
		DmPatientQueryManager dqm=new DmPatientQueryManager();
		Date from = new Date(Long.parseLong(fromDay));
		Date to = new Date(Long.parseLong(toDay));
		
		// Each of the five metrics comes back from listTimedData as a list of Double inside the
		// ReturnCV value, and is cast here without a check.
		ReturnCV weight_psend = dqm.listTimedData(PID, from, to, DmTimedData.WEIGHT);
		Object obj_weight = weight_psend.getValue();
		List<Double> list_weight = (List<Double>) obj_weight;
		
		ReturnCV bmi_psend = dqm.listTimedData(PID, from, to, DmTimedData.BMI);
		Object obj_bmi = bmi_psend.getValue();
		List<Double> list_bmi = (List<Double>) obj_bmi;
		
		ReturnCV count_psend = dqm.listTimedData(PID, from, to, DmTimedData.EXERCISE);
		Object obj_count = count_psend.getValue();
		List<Double> list_count = (List<Double>) obj_count;
		
		ReturnCV dp_psend = dqm.listTimedData(PID, from, to, DmTimedData.DIASTOLIC_PRESSURE);
		Object obj_diastolic = dp_psend.getValue();
		List<Double> list_diastolic = (List<Double>) obj_diastolic;
		
		ReturnCV sp_psend = dqm.listTimedData(PID, from, to, DmTimedData.SYSTOLIC_PRESSURE);
		Object obj_systolic = sp_psend.getValue();
		List<Double> list_systolic = (List<Double>) obj_systolic;
		
		List<PageTiBIAO> list = new ArrayList<PageTiBIAO>();
		// Rows are built by index, and the systolic list sets the row count. The other four lists
		// must be at least as long, or get(i) throws IndexOutOfBoundsException.
		for(int i = 0; i < list_systolic.size(); i++) {
			PageTiBIAO pt = new PageTiBIAO();
			pt.setWeight(""+String.valueOf(list_weight.get(i)) );
			// BMI is rounded to one decimal, so 18.46 becomes "18.5"; a null entry prints as
			// "null", as the String.valueOf fields do.
			pt.setBMI(String.format("%.1f",list_bmi.get(i)) );
			pt.setCount(""+String.valueOf(list_count.get(i)) );
			// Pressure is shown as systolic/diastolic, for example "110.0/70.0".
			pt.setBloodPressure(String.valueOf(list_systolic.get(i))+"/"+String.valueOf(list_diastolic.get(i)) );
			list.add(pt);
		}
		return list;
	}

	/*
	 * Function：listInsulin
	 * Description：动态列出用户信息中的胰岛素使用记录
	 * Input：String UID && String fromDay && String toDay
	 * Output：List<PageInsulin>
	 */
	public List<PageInsulin> listInsulin(String UID, String fromDay, String toDay){
		DmPatientQueryManager dqm=new DmPatientQueryManager();
		Date from = new Date(Long.parseLong(fromDay));
		Date to = new Date(Long.parseLong(toDay));

		Long PID = getPidByUid(Long.parseLong(UID));
		// Long, medium and short acting insulin are read as three lists over the same range and
		// combined by index.
		ReturnCV long_term = dqm.listTimedData(PID, from, to, DmTimedData.INSULIN_LONG);
		Object obj_longterm = long_term.getValue();
		List<Double> list_longterm = (List<Double>) obj_longterm;
		
		ReturnCV med_term = dqm.listTimedData(PID, from, to, DmTimedData.INSULIN_MEDIUM);
		Object obj_medterm = med_term.getValue();
		List<Double> list_medterm = (List<Double>) obj_medterm;
		
		ReturnCV short_term = dqm.listTimedData(PID, from, to, DmTimedData.INSULIN_SHORT);
		Object obj_shorterm = short_term.getValue();
		List<Double> list_shorterm = (List<Double>) obj_shorterm;
		
		List<PageInsulin> list = new ArrayList<PageInsulin>();
		// The short-acting list sets the row count, so the long and medium lists must be at least
		// as long.
		for(int i = 0; i < list_shorterm.size(); i++) {
			PageInsulin pi = new PageInsulin();
			pi.setLong_term(""+String.valueOf(list_longterm.get(i)) );
			pi.setMedi_term(""+String.valueOf(list_medterm.get(i)) );
			pi.setShort_term(""+String.valueOf(list_shorterm.get(i)) );
			list.add(pi);
		}		
		return list;
	}

	/*
	 * Function：listWMedicine
	 * Description：展示儿童西药使用情况
	 * Input：String UID && String fromDay && String toDay
	 * Output：Map
	 */
	@SuppressWarnings("rawtypes")
	public Map listWMedicine(String UID, String fromDay, String toDay){
		DmTableQueryManager dqm=new DmTableQueryManager();
		Date from = new Date(Long.parseLong(fromDay));
		Date to = new Date(Long.parseLong(toDay));

		Long PID = getPidByUid(Long.parseLong(UID));
		// The map from DmTableQueryManager is returned as it is. This method adds only the
		// UID-to-patient and millisecond-to-date conversions.
		ReturnCV medicine = dqm.listTableWmUsage(PID, from, to);
		Object obj = medicine.getValue();
		Map<String, List> map = (Map<String, List>) obj;
		return map;
	}

	/*
	 * Function：listCMedicine
	 * Description：展示儿童中药使用情况
	 * Input：String UID && String fromDay && String toDay
	 * Output：List
	 */
	@SuppressWarnings("rawtypes")
	public List listCMedicine(String UID, String fromDay, String toDay) {
		DmTableQueryManager dqm=new DmTableQueryManager();
		Date from = new Date(Long.parseLong(fromDay));
		Date to = new Date(Long.parseLong(toDay));

		Long PID = getPidByUid(Long.parseLong(UID));
		// Returns DmTableQueryManager's list unchanged, after the same UID and date conversions as
		// listWMedicine.
		ReturnCV cm = dqm.listTableCmUsage(PID, from, to);
		Object obj = cm.getValue();
		List list = (List) obj;
		return list;
	}

	/*
	 * Function：listFood
	 * Description：儿童特殊饮食记录
	 * Input：String UID && String fromDay && String toDay
	 * Output：String[]
	 */
	public String[] listFood(String UID, String fromDay, String toDay) throws ParseException {
		if(fromDay==null || toDay==null)
			return null;
 
		String[] list;
		Long PID = getPidByUid(Long.parseLong(UID));
		Long from = Long.parseLong(fromDay);
		Long to = Long.parseLong(toDay);
		String sql_start = parseDateToYMD(from);
		String sql_end = parseDateToYMD(to);
		
		// Two queries with the same joins, filters and ordering fetch record times and food names
		// separately. The i-th time is paired with the i-th name, so both queries must keep
		// identical where and order by clauses.
		String sqlQueryTime = " select rec_time "
			+" from dm_special_food as a, dm_special_food_usage as b "
			+" where a.sf_uid = b.special_food_sf_uid "
			+" and DATE_FORMAT(rec_time, '%Y-%m-%d') >= '" + sql_start + "' "
			+" and DATE_FORMAT(rec_time, '%Y-%m-%d') <= '" + sql_end + "' "
			+" and patient= " + PID + " order by rec_time;";
		String sqlQueryFood = " select sf_name "
			+" from dm_special_food as a, dm_special_food_usage as b "
			+" where a.sf_uid = b.special_food_sf_uid "
			+" and DATE_FORMAT(rec_time, '%Y-%m-%d') >= '" + sql_start + "' "
			+" and DATE_FORMAT(rec_time, '%Y-%m-%d') <= '" + sql_end + "' "
			+" and patient= " + PID + " order by rec_time;";
		
		List resuTime = HibernateUtil.executeSqlQuery(sqlQueryTime);
		List resuFood = HibernateUtil.executeSqlQuery(sqlQueryFood);
		
		long block = (to-from)/DAY_MILLIONS+1;
		// The same day count as listTableGlucose, held in an array; days with no food stay null.
		list = new String[(int) block];
		if(resuTime!=null && resuFood!=null){
			DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			for(int i = 0; i < resuTime.size(); i++) {
				java.util.Date f;
				// Only the yyyy-MM-dd start of the rec_time text is read, because DateFormat.parse
				// ignores trailing text. The result is local midnight of that day.
				f = format.parse(resuTime.get(i).toString());
				// Unlike the other readers, the offset is measured from the raw from value and
				// rounded up. If from is 10:00 on day 0, a day-1 record is 14 hours later: step 0
				// plus the remainder gives slot 1. A day-0 record is negative, truncates to 0 and
				// stays in slot 0.
				long step = (f.getTime()-from)/DAY_MILLIONS;
				if( ((f.getTime()-from)%DAY_MILLIONS)>0 )
					step = step+1;
				int pos = Integer.parseInt(step+"");				
				if(list[pos]==null){
					list[pos] = resuFood.get(i).toString();
				}
				else{
					String str = list[pos];
					// Several foods on one day are joined with no separator, in rec_time order.
					list[pos] = str+resuFood.get(i).toString();
				}
			}
		}
		return list;
	}	

	public static void main(String[] args) throws ParseException {
		AdminPageManager apm = new AdminPageManager();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  
	}

	/*
	 * Function：listOther
	 * Description：儿童生理记录
	 * Input：String UID && String fromDay && String toDay
	 * Output：List<?>
	 */
	public List<?> listOther(String UID, String fromDay, String toDay) {
		if(fromDay==null || toDay==null)
			return null;
 
		Long PID = getPidByUid(Long.parseLong(UID));
		Long from = Long.parseLong(fromDay);
		Long to = Long.parseLong(toDay);
		String sql_start = parseDateToYMD(from);
		String sql_end = parseDateToYMD(to);
		
		String sqlQuery = "select * from m_vitals " +
				" where DATE_FORMAT(rec_time, '%Y-%m-%d') >= '" + sql_start + "' " +
				" and DATE_FORMAT(rec_time, '%Y-%m-%d') <= '" + sql_end + "' " +
				" and patient= " + PID + " order by rec_time;";
		HibernateUtil.executeSqlQuery(sqlQuery);
		// Vitals rows come mapped to entities, in rec_time order.
		List<Vitals> resu = HibernateUtil.list(Vitals.class, sqlQuery);
		ArrayList<String> list = new ArrayList<String>();
		long block = (to-from)/DAY_MILLIONS+1;
		for(int i = 0; i < block; i++) {
			String s = null;
			list.add(s);
		}
		if(resu!=null){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			for (int i = 0; i < resu.size(); i++) {
				Vitals vitals = resu.get(i);
				// Records with no text in other are skipped, so they leave their day slot as it
				// was.
				if(vitals.getOther()==null || vitals.getOther().length()==0)
					continue;
				String str = sdf.format(new Date(vitals.getRecTime().getTime()));
				try {
					// The day offset is worked out as in listTableGlucose: date only, minus the
					// start date, divided by DAY_MILLIONS.
					long step = (sdf.parse(str).getTime()-sdf.parse(sql_start).getTime())/DAY_MILLIONS;
					int pos = Integer.parseInt(step+"");
					String s = list.get(pos);
					if(s==null)
						s= new String();
					// Several notes on the same day are joined with no separator, in rec_time
					// order.
					s=s+vitals.getOther();
					list.set(pos, s);
				} catch (ParseException e) {
					return null;
				}
			}
		}
		return list;
	}

	/*
	 * Function：listBlood
	 * Description：儿童血液检测信息和检测图片
	 * Input：String UID && String fromDay && String toDay
	 * Output：List<?>
	 */
	public List<?> listBlood(String UID, String fromDay, String toDay) throws ParseException {
		if(fromDay==null || toDay==null)
			return null;
 
		Class<BloodReport> c= BloodReport.class;
		Long PID = getPidByUid(Long.parseLong(UID));
		Long from = Long.parseLong(fromDay);
		Long to = Long.parseLong(toDay);
		String sql_start = parseDateToYMD(from);
		String sql_end = parseDateToYMD(to);
		
		String sqlQuery = "select * from m_blood_report " +
				" where DATE_FORMAT(rec_time, '%Y-%m-%d') >= '" + sql_start + "' " +
				" and DATE_FORMAT(rec_time, '%Y-%m-%d') <= '" + sql_end + "' " +
				" and patient= " + PID + " order by rec_time;";
		List<BloodReport> resu = HibernateUtil.list(c, sqlQuery);
		String sqlQueryImage = "select date,image_path from m_report_image " +
				" where DATE_FORMAT(date, '%Y-%m-%d') >= '" + sql_start + "' " +
				" and DATE_FORMAT(date, '%Y-%m-%d') <= '" + sql_end + "' " +
				" and p_uid= " + PID + " and type= '" + "blood" + "' " +
				" order by date;";
		// Image rows come back as Object arrays of date and image_path, only of type blood,
		// ordered by date.
		List<?> resuImage = HibernateUtil.executeSqlQuery(sqlQueryImage);
		
		ArrayList<String[]> list = new ArrayList<String[]>();
		long block = (to-from)/DAY_MILLIONS+1;
		// Every day starts as a six-cell array. Cells 0 to 4 hold cholesterol, triglyceride,
		// hemoglobin, insulin and C-peptide, and cell 5 holds the image list.
		for(int i = 0; i < block; i++) {			
			String[] s = new String[6];
			list.add(s);
		}
		if(resu!=null){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			for (int i = 0; i < resu.size(); i++) {
				BloodReport br = resu.get(i);
				String str = sdf.format(new Date(br.getRecTime().getTime()));
				long step = (sdf.parse(str).getTime()-sdf.parse(sql_start).getTime())/DAY_MILLIONS;
				int pos = Integer.parseInt(step+"");
				String[] s = list.get(pos);
				if(s==null)
					s= new String[5];
				// Only values that are non-null with non-empty text are written. A later report on
				// the same day overwrites just the cells it has values for and keeps the rest.
				if(br.getCholesterol()!=null && br.getCholesterol().toString().length()>0)
					s[0] = br.getCholesterol()+"";
				if(br.getTriglyceride()!=null && br.getTriglyceride().toString().length()>0)
					s[1] = br.getTriglyceride()+"";
				if(br.getHemoglobin()!=null && br.getHemoglobin().toString().length()>0)
					s[2] = br.getHemoglobin()+"";
				if(br.getInsulin()!=null && br.getInsulin().toString().length()>0)
					s[3] = br.getInsulin()+"";
				if(br.getCPeptide()!=null && br.getCPeptide().toString().length()>0)
					s[4] = br.getCPeptide()+"";
				list.set(pos, s);
			}
			//添加血常规图片显示
			if(resuImage!=null){
				for(int i = 0; i < resuImage.size(); i++) {
					Object[] obj = (Object[]) resuImage.get(i);
					// An image's day slot comes from the yyyy-MM-dd start of its date text,
					// measured from the start date.
					long step = (sdf.parse(obj[0].toString()).getTime()-sdf.parse(sql_start).getTime())/DAY_MILLIONS;
					int pos = Integer.parseInt(step+"");
					String[] s = list.get(pos);
					if(s[5]==null){
						// Cell 5 grows into a bracketed list of quoted links. The first image
						// opens it with [, and each image adds 'prefix+path' followed by a comma.
						s[5]="[";
					}
					String str = s[5];
					s[5] = str+"'"+HOSTADDRESS+obj[1].toString()+"',";
				}
				// A closing pass over all days drops the final comma and appends ]. Two images
				// give ['u1','u2'], and days with no image keep a null cell 5.
				for(int i = 0; i < list.size(); i++) {
					String[] s = list.get(i);
					if(s[5]!=null && s[5].length()>0){
						String str = s[5];
						char c1 = str.charAt(s[5].length()-1);
						if(c1==','){
							s[5] = s[5].substring(0, s[5].length()-1);
						}
						str = s[5];
						s[5] = str+"]";
					}						
				}
			}
		}		
		return list;
	}

	/*
	 * Function：listUrine
	 * Description：儿童尿液检测信息和检测图片
	 * Input：String UID && String fromDay && String toDay
	 * Output：List
	 */
	public List listUrine(String UID, String fromDay, String toDay) throws ParseException {
		if(fromDay==null || toDay==null)
			return null;
 
		Class<UrineReport> c= UrineReport.class;
		Long PID = getPidByUid(Long.parseLong(UID));
		Long from = Long.parseLong(fromDay);
		Long to = Long.parseLong(toDay);
		String sql_start = parseDateToYMD(from);
		String sql_end = parseDateToYMD(to);
		
		String sqlQuery = "select * from m_urine_report where DATE_FORMAT(rec_time, '%Y-%m-%d') >= '" + sql_start + "' " +
				" and DATE_FORMAT(rec_time, '%Y-%m-%d') <= '" + sql_end + "' " +
				" and patient= " + PID + " order by rec_time;";
		List<UrineReport> resu = HibernateUtil.list(c, sqlQuery);
		String sqlQueryImage = "select date,image_path from m_report_image " +
				" where DATE_FORMAT(date, '%Y-%m-%d') >= '" + sql_start + "' " +
				" and DATE_FORMAT(date, '%Y-%m-%d') <= '" + sql_end + "' " +
				" and p_uid= " + PID + " and type= '" + "urine" + "' " +
				" order by date;";
		// Image rows of type urine, as date and image_path pairs in date order.
		List<?> resuImage = HibernateUtil.executeSqlQuery(sqlQueryImage);
		
		ArrayList<String[]> list = new ArrayList<String[]>();
		long block = (to-from)/DAY_MILLIONS+1;
		for(int i = 0; i < block; i++) {
			// Urine days have four cells: protein, ketonuria and glucose, then the image list in
			// cell 3.
			String[] s = new String[4];
			list.add(s);
		}
		if(resu!=null){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			for (int i = 0; i < resu.size(); i++) {
				UrineReport ur = resu.get(i);
				String str = sdf.format(new Date(ur.getRecTime().getTime()));
				long step = (sdf.parse(str).getTime()-sdf.parse(sql_start).getTime())/DAY_MILLIONS;
				int pos = Integer.parseInt(step+"");
				String[] s = list.get(pos);
				if(s==null)
					s= new String[4];
				// All three values are copied as they are, null included, so a later report on the
				// same day replaces all three.
				s[0] = ur.getUrineProtein();
				s[1] = ur.getKetonuria();
				s[2] = ur.getUrineGlucose();
				list.set(pos, s);
			}
			//添加尿常规图片显示
			if(resuImage!=null){
				for(int i = 0; i < resuImage.size(); i++) {
					Object[] obj = (Object[]) resuImage.get(i);
					long step = (sdf.parse(obj[0].toString()).getTime()-sdf.parse(sql_start).getTime())/DAY_MILLIONS;
					int pos = Integer.parseInt(step+"");
					String[] s = list.get(pos);
					// Cell 3 is built and closed the same way as the blood image cell, for example
					// ['u1'] for one image.
					if(s[3]==null){
						s[3]="[";
					}
					String str = s[3];
					s[3] = str+"'"+HOSTADDRESS+obj[1].toString()+"',";
				}
				for(int i = 0; i < list.size(); i++) {
					String[] s = list.get(i);
					if(s[3]!=null && s[3].length()>0){
						String str = s[3];
						char c1 = str.charAt(s[3].length()-1);
						if(c1==','){
							s[3] = s[3].substring(0, s[3].length()-1);
						}
						str = s[3];
						s[3] = str+"]";
					}						
				}
			}
		}		
		return list;
	}
	
	/*
	 * Function：getPidByUid
	 * Description：根据账户UID获取患者UID
	 * Input：Long uid
	 * Output：Long
	 */
	public Long getPidByUid(Long uid){
		Class<Patient> c= Patient.class;
		// An account with no patient row gives an empty list, and get(0) throws
		// IndexOutOfBoundsException. Every list method above lets that exception propagate.
		String sql = "SELECT * FROM u_patient WHERE account_acc_uid = " + uid;
		List<Patient> list = HibernateUtil.list(c, sql);		
		return list.get(0).getPatientUid();
	}
	
	/*
	 * Function：parseDateToYMD
	 * Description：时间转换
	 * Input：long time
	 * Output：String
	 */
	private String parseDateToYMD(long time) {
		// Formats in the JVM default time zone, so where a day starts and ends depends on the
		// server's zone setting.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String s = sdf.format(new Date(time));
		return s;
	}

	public ReturnCV generateVipCode(Integer number){
		Map<String, String> map = new HashMap<String, String>();
		// Makes number codes. A null number throws on unboxing before any code is made, and zero
		// or a negative number returns OK with an empty map.
		for (int i = 0; i < number; i++) {			
			try{
				Class<?> c = VipCode.class;
				// The code text is read straight after construction, so VipCode supplies its own
				// value. The loop keeps building new codes until HibernateUtil.get finds no
				// existing row with that code.
				VipCode vipCode = new VipCode();
				// 生成的激活码已存在时重新生成
				Object object = HibernateUtil.get(c, Restrictions.eq("vipCode", vipCode.getVipCode()));
				while(object!=null){
					c = VipCode.class;
					vipCode = new VipCode();
					object = HibernateUtil.get(c, Restrictions.eq("vipCode", vipCode.getVipCode()));
				}
				// The identifier returned by the save is the map key and the code text is the
				// value. A failure on one code is logged and the loop goes on, so the map can hold
				// fewer than number entries while the result is still OK.
				Object s = HibernateUtil.save(vipCode);
				map.put(s.toString(), vipCode.getVipCode());
			}
			catch (Exception e) {
				log.error("generateVipCode: "+e);
			}
		}
 		return new ReturnCV(ErrorCode.OK, map);
	}

	
	/**
	 * 设置治疗阶段,若治疗阶段信息已存在则更新,否则创建
	 * 
	 * @param patientID     患者UID
	 * @param treatmentStart 原治疗开始时间
	 * @param rehabStart    康复治疗开始时间
	 * @param monitorStart  康复稳定期开始时间
	 * @param recoverStart  康复恢复期开始时间
	 * @param recoverEnd	康复恢复期结束时间
	 * 
	 * @return
	 */
	public ReturnCV setTreatmentStage(Long patientID, Long treatmentStart, Long rehabStart, Long monitorStart, Long recoverStart,
			Long recoverEnd) {
		// Only the patient and the treatment start are required; the remaining four times are all
		// given or all derived.
		if(patientID==null || treatmentStart==null){
			return new ReturnCV(ErrorCode.ILLEGAL_PARAMETER);
		}
		
		//填写治疗时间安排时,康复治疗开始时间,康复稳定期开始时间,康复恢复期开始时间,康复恢复期结束时间必须填写
		if(rehabStart==null || monitorStart==null || recoverStart==null || recoverEnd==null){
			//只填写了部分时间则参数非法,全部未填写则依据默认设置生成
			if(rehabStart!=null || monitorStart!=null || recoverStart!=null || recoverEnd!=null){
				return new ReturnCV(ErrorCode.ILLEGAL_PARAMETER);
				
			} else {
				//依据默认 原治疗期20天+康复治疗期150天+康复稳定期180天+康复恢复期365天 生成治疗阶段时间
				rehabStart    = treatmentStart + TREATMENT*DAY_MILLIONS;
		        monitorStart  = rehabStart     + HABITATION*DAY_MILLIONS;
		        recoverStart  = monitorStart   + MONITOR*DAY_MILLIONS;
		        recoverEnd    = recoverStart   + RECOVER*DAY_MILLIONS;
			}
		}
			
		//治疗时间安排不合理
		if (!(treatmentStart <= rehabStart && 
				rehabStart <= monitorStart && 
				monitorStart <= recoverStart && 
				recoverStart <= recoverEnd)){
		
			return new ReturnCV(ErrorCode.ILLEGAL_PARAMETER);
		}
			

		try {
			// Loads the patient's existing stage, or starts a new one, and overwrites all five
			// dates, so one stage row is kept per patient.
			TreatmentStage treatmentStage = (TreatmentStage) HibernateUtil.get(TreatmentStage.class,
					Restrictions.eq("patient.patientUid", patientID));
			if (treatmentStage == null) {
				treatmentStage = new TreatmentStage();
			}
			treatmentStage.setTreatmentStart(new Date(treatmentStart));
			treatmentStage.setRehabStart(new Date(rehabStart));
			treatmentStage.setMonitorStart(new Date(monitorStart));
			treatmentStage.setRecoverStart(new Date(recoverStart));
			treatmentStage.setRecoverEnd(new Date(recoverEnd));
			
			// A new Patient carrying only the UID is attached as the reference, so no patient row
			// is read here and the UID's existence is not checked.
			Patient patient = new Patient();
			patient.setPatientUid(patientID);
			treatmentStage.setPatient(patient);

			// A false result from saveOrUpdate falls through to UPDATE_FAILED, the same as an
			// exception.
			if (HibernateUtil.saveOrUpdate(treatmentStage)) {
				return new ReturnCV(ErrorCode.OK);
			}

		} catch (Exception e) {
			log.error("setTreatmentStage: ", e);
			return new ReturnCV(ErrorCode.UPDATE_FAILED);
		}
		return new ReturnCV(ErrorCode.UPDATE_FAILED);
	}

	/**
	 * 设置需要提醒的签到，包括用餐、就寝和上传步数
	 * 
	 * @param patientID     患者UID
	 * @return
	 */
	public ReturnCV setTySchedule(Long patientID, String breakfastTime, String lunchTime, String dinnerTime, String bedTime,
			Integer stepCount) {
		// A null id gives NULL_POINTER here, where setTreatmentStage uses ILLEGAL_PARAMETER.
		if(patientID == null)
			return new ReturnCV(ErrorCode.NULL_POINTER);
		
		try {
			TySchedule schedule = (TySchedule) HibernateUtil.get(TySchedule.class, Restrictions.eq("patient.patientUid", patientID));
			if(schedule == null)
				schedule = new TySchedule();
			
			// All four times and the step count are overwritten on every call, an existing
			// schedule's included, so callers send the full schedule each time; a null stepCount
			// is stored as null.
			schedule.setBreakfastTime(StringUtil.fromTimeString(breakfastTime));
			schedule.setLunchTime(StringUtil.fromTimeString(lunchTime));
			schedule.setDinnerTime(StringUtil.fromTimeString(dinnerTime));
			schedule.setBedTime(StringUtil.fromTimeString(bedTime));
			schedule.setStepCount(stepCount);
			
			Patient patient = new Patient();
			patient.setPatientUid(patientID);
			schedule.setPatient(patient);
			if (HibernateUtil.saveOrUpdate(schedule))
				return new ReturnCV(ErrorCode.OK);
		} catch (Exception e) {
			log.error("setTySchedule: ", e);
		}
		return new ReturnCV(ErrorCode.UPDATE_FAILED);
	}
	
	/**
	 * 获取需要提醒的签到，包括用餐、就寝和上传步数
	 * 
	 * @param patientID     患者UID
	 * @return
	 */
	public ReturnCV getTySchedule(Long patientID) {
		if(patientID == null)
			return new ReturnCV(ErrorCode.NULL_POINTER);
		
		ReturnCV cv;
		try {
			TySchedule schedule = (TySchedule) HibernateUtil.get(TySchedule.class, Restrictions.eq("patient.patientUid", patientID));
			// When there is no schedule, get gives null, as setTySchedule expects, and this call
			// throws; the catch turns that into OBJECT_NOT_EXIST. On success the patient link is
			// cleared in the returned schedule.
			schedule.setPatient(null);
			cv = new ReturnCV(ErrorCode.OK, schedule);
		} catch (Exception e) {
			log.error("getTySchedule: ", e);
			cv = new ReturnCV(ErrorCode.OBJECT_NOT_EXIST);
		}
		return cv;
	}
	
	/**
	 * 下载医生处方
	 * 
	 * 医生处方是一个容器,将胰岛素方案、中药房方和当前患者所有有效的西药处方汇集,方便用户下载
	 * 有效的意思是如果处方在当前日期已经过期,则不作汇集
	 * 
	 * @param patientID     患者UID
	 * @return
	 */
	public ReturnCV listTyPrescription(Long patientID) {
		if(patientID == null) 
			return new ReturnCV(ErrorCode.NULL_POINTER);
		
		TyRxMap map = new TyRxMap();
		map.setPatientUid(patientID);
		
		Session session = null;
		try {
			// One session serves all three criteria queries and is closed in finally on every
			// path.
			session = HibernateUtil.getSessionFactory().openSession();
			Criteria criteria = session.createCriteria(TyRxInsulin.class);
			criteria.add(Restrictions.eq("patient.patientUid", patientID));
			// Keeps insulin rows whose start_date equals the patient's latest, then takes the
			// first of them, so at most one plan is returned even if several share that date.
			criteria.add(Restrictions.sqlRestriction("start_date= (select max(start_date) from ty_rx_insulin where patient_p_uid = {alias}.patient_p_uid) ")); //胰岛素每次只取最新的
			List<TyRxInsulin> list = criteria.list();
			if(!list.isEmpty()) {
				TyRxInsulin tri = list.get(0);
				tri.setPatient(null);
				map.setRxInsulin(tri);
			}
			
			criteria = session.createCriteria(TyRxWesternMedicine.class);
			criteria.add(Restrictions.eq("patient.patientUid", patientID));
			// A prescription is listed while start_date plus days is later than today. A start on
			// day D with days = 3 is listed through D+2 and disappears on D+3.
			criteria.add(Restrictions.sqlRestriction("DATE_ADD(start_date, INTERVAL days DAY) > CURDATE()")); //存放在数据库中的日期是当天0:00,如果到了第二天过了0:00那么就过期了
			List<TyRxWesternMedicine> list2 = criteria.list();
			if(!list2.isEmpty()) {
				for(TyRxWesternMedicine rx_wm : list2) {
					rx_wm.setPatient(null);
					map.addRxWM(rx_wm);
				}
			}

			criteria = session.createCriteria(TyRxChineseMedicine.class);
			criteria.add(Restrictions.eq("patient.patientUid", patientID));
			criteria.add(Restrictions.sqlRestriction("DATE_ADD(start_date, INTERVAL days DAY) > CURDATE()")); //存放在数据库中的日期是当天0:00,如果到了第二天过了0:00那么就过期了
			List<TyRxChineseMedicine> list3 = criteria.list();
			if(!list3.isEmpty()) {
				for(TyRxChineseMedicine rx_cm : list3) {
					rx_cm.setPatient(null);
					map.addRxCM(rx_cm);
				}
			}
		} catch (Exception e) {
			log.error("listTyPrescription: ", e);
			// Any failure returns the shared RUNTIME result, and the partly filled map is dropped.
			return ReturnCV.RUNTIME;
		} finally {
			if (session != null && session.isOpen())
				session.close();
		}

		return new ReturnCV(ErrorCode.OK, map);
	}
	
	
	/**
	 * 给患者添加新的处方
	 * 
	 * 医生处方是一个容器，包含胰岛素、西药、中药。其中胰岛素必须要有，西药、中药可以没有
	 * 
	 * @param tyRxMap     包含了一个完整的胰岛素方案，一至多个西药处方和中药房方
	 * @return
	 */
	public ReturnCV addTyPrescription(TyRxMap tyRxMap) {
		if(tyRxMap == null || tyRxMap.getPatientUid() == null) 
			return new ReturnCV(ErrorCode.NULL_POINTER);
		
		// Looks the Patient up by primary key; an unknown UID gives ILLEGAL_PARAMETER before
		// anything is saved.
		Patient patient = (Patient)HibernateUtil.get(Patient.class, tyRxMap.getPatientUid());
		if(patient == null)
			return new ReturnCV(ErrorCode.ILLEGAL_PARAMETER);
		
		//胰岛素方案
		TyRxInsulin insulin = tyRxMap.getRxInsulin();
		// The insulin plan must be present: a null plan throws NullPointerException here. The
		// Western and Chinese lists must also be non-null, though they may be empty.
		insulin.setPatient(patient);
		// Entities are saved one call at a time. The first failed save returns UPDATE_FAILED at
		// once, and the entities after it are never attempted.
		if(!HibernateUtil.saveOrUpdate(insulin))
			return ReturnCV.UPDATE_FAILED;
		
		//西药处方
		List<TyRxWesternMedicine> trwm =  tyRxMap.getRxWM();
		for(TyRxWesternMedicine wm : trwm){
			wm.setPatient(patient);
			if(!HibernateUtil.saveOrUpdate(wm))
				return ReturnCV.UPDATE_FAILED;
		}
		
		//中药处方
		List<TyRxChineseMedicine> trcm =  tyRxMap.getRxCM();
		for(TyRxChineseMedicine cm : trcm){
			cm.setPatient(patient);
			if(!HibernateUtil.saveOrUpdate(cm))
				return ReturnCV.UPDATE_FAILED;
		}
		
		return new ReturnCV(ErrorCode.OK);
	}
	
	
	/*
	 * 功能：分页列出vip激活码
	 * 输入：目标页码、每页条数、过滤条件
	 * 输出：激活码列表、序号和总数
	 */
	public ReturnCV listVipCode(Integer targetPageNo, Integer pageSize, Integer filter) {
		if(targetPageNo == null || pageSize == null || filter == null)
			return ReturnCV.ILLEGAL_PARAMETER;

		// Page numbers start at 1, and the page size must be positive.
		if(targetPageNo <= 0 || pageSize <= 0)
			return ReturnCV.ILLEGAL_PARAMETER;

		ReturnCV cv = null;
		Session session = null;
		
		try{
			List<Integer> listNo = new ArrayList<Integer>();
			session = HibernateUtil.getSessionFactory().openSession();
			String hql0 = "from VipCode";
			String hql1 = "from VipCode v where v.expiredTime < current_timestamp()";
			String hql2 = "from VipCode v where v.usedFlag = true";
			String hql3 = "from VipCode v where v.distributedFlag = true";
			String hql4 = "from VipCode v where v.distributedFlag = false";
			String count0 = "select count(*) from VipCode";
			String count1 = "select count(*) from VipCode v where v.expiredTime < current_timestamp()";
			String count2 = "select count(*) from VipCode v where v.usedFlag = true";
			String count3 = "select count(*) from VipCode v where v.distributedFlag = true";
			String count4 = "select count(*) from VipCode v where v.distributedFlag = false";
			Query query = null;
			Query query1 = null;
			
			// Filter 0 lists all codes, 1 expired codes, 2 used, 3 distributed and 4 not
			// distributed. Any other value closes the session and is rejected.
			if(filter == 0) {
				query = session.createQuery(hql0);
				query1 = session.createQuery(count0);
			} else if(filter == 1) {
				query = session.createQuery(hql1);
				query1 = session.createQuery(count1);
			} else if(filter == 2) {
				query = session.createQuery(hql2);
				query1 = session.createQuery(count2);
			} else if(filter == 3) {
				query = session.createQuery(hql3);
				query1 = session.createQuery(count3);
			} else if(filter == 4) {
				query = session.createQuery(hql4);
				query1 = session.createQuery(count4);
			} else {
				if (session != null && session.isOpen())
					session.close();
				
				return ReturnCV.ILLEGAL_PARAMETER;
			}
			
			// Page 3 with size 10 skips 20 rows and returns up to 10.
			query.setFirstResult((targetPageNo-1)*pageSize);
			query.setMaxResults(pageSize);
			@SuppressWarnings("unchecked")
			List<VipCode> list = query.list();
			// Display numbers start at the first row's overall position, so that page is numbered
			// 21 to 30, one entry in listNo per returned code.
			Integer number = (targetPageNo-1)*pageSize + 1;
			Long l = (Long)query1.uniqueResult();
			Map<String, Object> map = new HashMap<String, Object>();
			if(!list.isEmpty()) {
				Patient patient = null;
				for(VipCode vipCode : list){
					Integer number1 = number + 1;
					listNo.add(number);
					// A linked patient is replaced by a new Patient holding only its UID and name,
					// so each returned code carries just those two patient fields.
					if(vipCode.getPatient()!=null){
						patient = new Patient();
						patient.setPatientUid(vipCode.getPatient().getPatientUid());
						patient.setPName(vipCode.getPatient().getPName());
						vipCode.setPatient(patient);
					}
					
					number = number1;
				}
				
				map.put("list", list);
				map.put("listNo",listNo);
				// total counts every row matching the same filter, across all pages, not just this
				// page.
				Long total = (Long)query1.uniqueResult();
				map.put("total", total);
				
			} else {
				if (session != null && session.isOpen())
					session.close();
				
				// An empty page, including one past the last row, gives NO_RECORD.
				return ReturnCV.NO_RECORD;
				
			}

			if(session != null && session.isOpen())
			    session.close();
			cv = new ReturnCV(ErrorCode.OK, map);
		} catch(Exception e){
			if(session != null && session.isOpen())
			    session.close();
			
			log.error("AdminPageManager.listVipCode: ", e);
			cv = ReturnCV.RUNTIME;
		}
		return cv;
	}
	
	/**
	 * 设置激活码销售(分发)状态
	 * 
	 * @param id         激活码UID
	 * @param state      销售状态 0 未销售  1  已销售
	 * 
	 * @return
	 */
	public ReturnCV distributeVipCode(Long id, Integer state) {
		// state must be 0 or 1. With a non-null id and a null state, the comparison throws on
		// unboxing before the try block.
		if (id == null || !(state == 0 || state == 1))
			return ReturnCV.ILLEGAL_PARAMETER;

		try {
			VipCode vipCode = (VipCode) HibernateUtil.get(VipCode.class, Restrictions.eq("vipUid", id));
			if (vipCode == null)
				return ReturnCV.NO_RECORD;

			if (state == 1) {
				vipCode.setDistributedFlag(true);
				vipCode.setDistributedTime(new Timestamp(System.currentTimeMillis()));
				// Distributing stamps the current time and sets expiry 30L*24*60*60*1000 =
				// 2,592,000,000 ms later; the 30L keeps the product in long arithmetic.
				vipCode.setExpiredTime(new Timestamp(vipCode.getDistributedTime().getTime() + 30L * 24 * 60 * 60 * 1000));  //激活码默认30天后过期
			} else {
				// Undistributing clears both the distribution time and the expiry, and leaves the
				// used flag as it is.
				vipCode.setDistributedFlag(false);
				vipCode.setDistributedTime(null);
				vipCode.setExpiredTime(null);  //如果设置为未销售状态,则过期时间设置为空
			}
			
			// The result of update is not checked; only an exception gives UPDATE_FAILED.
			HibernateUtil.update(vipCode);
		} catch (Exception e) {
			log.error("AdminPageManager.distributeVipCode: ", e);
			return ReturnCV.UPDATE_FAILED;
		}

		return ReturnCV.OK;
	}
}
