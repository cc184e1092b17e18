/*
 * Builds a patient's daily home-page view and deletes or clears the records shown on it, working
 * through Hibernate sessions and the HibernateUtil helper. getDailyPlan combines the day's glucose
 * readings, the score stored on that day's TyScheduleUsage row, and a SortedList of DailyPlanItem
 * entries built by getScheduleList. getScheduleList creates the day's TyScheduleUsage row when
 * none exists. It then derives fixed schedule items from the patient's TySchedule, or from class
 * defaults, and adds items for special-food, exercise and Vitals records within the day's
 * QueryTime window. deleteRecord reverses those items by resolving an entity class from its simple
 * name, so the class names and titles it compares must match the ones the item builders emit.
 */
package com.lanrinex.dom;

import com.lanrinex.api.DailyPlanItem;
import com.lanrinex.api.ErrorCode;
import com.lanrinex.api.PlanType;
import com.lanrinex.api.PrescriptionType;
import com.lanrinex.api.ReturnCV;
import com.lanrinex.api.Subcomponent;
import com.lanrinex.api.TimeComplex;
import com.lanrinex.common.PersistentObject;
import com.lanrinex.orm.ChineseMedicineUsage;
import com.lanrinex.orm.Exercise;
import com.lanrinex.orm.Glucose;
import com.lanrinex.orm.InsulinUsage;
import com.lanrinex.orm.SpecialFoodUsage;
import com.lanrinex.orm.TyRxChineseMedicine;
import com.lanrinex.orm.TySchedule;
import com.lanrinex.orm.TyScheduleUsage;
import com.lanrinex.orm.Vitals;
import com.lanrinex.orm.WesternMedicineUsage;
import com.lanrinex.util.HibernateUtil;
import com.lanrinex.util.QueryTime;
import com.lanrinex.util.SortedList;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.StandardBasicTypes;

@SuppressWarnings("unchecked")
public class HomePageManager {
			
	private static final Logger log = Logger.getLogger(HomePageManager.class);
	
	/**
	 * Period label for items that cover the whole day rather than a moment: the special-food and
	 * step-count items in getScheduleList.
	 */
	private static final String FULL_DAY = "全天";
	/**
	 * Period label given only to the bedtime item, which has a stamp but no start or end.
	 */
	private static final String BEFORE = "前";
	
	// 每日默认计步阈值
	private static final Integer THRESHOLD_STEP = 15000;
	
	/**
	 * 删除记录，或清除记录中与条目对应的内容
	 * @param clazz 要删除的类别
	 * @param recordUid 待删除记录
	 * @param title 被删除的条目
	 * @return 
	 */
	@SuppressWarnings({ "rawtypes", "deprecation" })
	public ReturnCV deleteRecord(String clazz, List<Long> recordUid, String title) {
		// Stays OK unless the special-food batch fails or a reflection error is caught; the other
		// branches return their failure codes directly instead of assigning cv.
		ReturnCV cv = ReturnCV.OK;
		try {
			// clazz must be a simple class name in the com.lanrinex.orm package, for example
			// "Vitals". An unknown name raises ClassNotFoundException, which is reported as
			// OBJECT_NOT_EXIST.
			Class objClass = Class.forName("com.lanrinex.orm."+clazz);
			// The throwaway instance serves two purposes: it checks that the class is a
			// PersistentObject, and in the special-food and generic branches it carries the id
			// handed to delete. The class needs an accessible no-argument constructor, or one of
			// the catch clauses below runs.
			Object obj = objClass.newInstance();
			if (obj instanceof PersistentObject) {
				// A Vitals row can back up to three home-page items, so title selects which fields
				// to clear. Only the first id is used. An empty recordUid throws
				// IndexOutOfBoundsException, which none of the catch clauses of this method
				// handle.
				if(clazz.equals("Vitals")){
					Vitals vitals = (Vitals)HibernateUtil.get(objClass, Restrictions.eq("vitalsUid", recordUid.get(0)));
					if(vitals==null) return ReturnCV.OBJECT_NOT_EXIST;
					// Clears exactly the three values that the blood-pressure item displays. A
					// title that matches neither branch changes no field, but the row is still
					// updated or deleted by the check below.
					if(title.equals("血压/心率")){
						vitals.setDiastolic(null);
						vitals.setSystolic(null);
						vitals.setHeartRate(null);
					}	
					if(title.equals("留言")){
						vitals.setOther(null);
					}
					try{
						// The row is removed only when all five checked fields are null. For
						// example, deleting the message from a row that also holds weight 60 only
						// nulls other and updates the row, so the weight item survives.
						if(vitals.getDiastolic()==null&&vitals.getHeartRate()==null&&vitals.getOther()==null&&vitals.getSystolic()==null&&vitals.getWeight()==null){
							// A false result from either delete or update is reported as
							// DELETE_FAILED, the same code used when an exception is thrown.
							if(!HibernateUtil.delete(vitals)) return ReturnCV.DELETE_FAILED;
						}
						else if(!HibernateUtil.update(vitals)) return ReturnCV.DELETE_FAILED;						
					}
					catch(Exception e){
						log.error("HomePageManager.deleteRecord", e);
						return ReturnCV.DELETE_FAILED;
					}
				} else if(clazz.equals("TyScheduleUsage")){
					// One TyScheduleUsage row per patient and day holds all schedule flags.
					// Deleting a schedule item sets its flag to FALSE, and the row itself is kept.
					TyScheduleUsage tyScheduleUsage = (TyScheduleUsage)HibernateUtil.get(objClass, Restrictions.eq("tsuUid", recordUid.get(0)));
					if(tyScheduleUsage==null) return ReturnCV.OBJECT_NOT_EXIST;
					
					// These titles match the ones getScheduleList assigns. A title that matches
					// none of them leaves every flag as it was, yet the row is still written back.
					if(title.equals("按时吃早餐")) {
						tyScheduleUsage.setBreakfastOnTime(Boolean.FALSE);
					}
					if(title.equals("按时吃午餐")) {
						tyScheduleUsage.setLunchOnTime(Boolean.FALSE);
					}
					if(title.equals("按时吃晚餐")) {
						tyScheduleUsage.setDinnerOnTime(Boolean.FALSE);
					}
					if(title.equals("按时入睡")) {
						tyScheduleUsage.setSleepOnTime(Boolean.FALSE);
					}
					if(title.equals("早餐有肉类")) {
						tyScheduleUsage.setBreakfastMeat(Boolean.FALSE);
					}
					if(title.equals("晚餐是素食")) {
						tyScheduleUsage.setDinnerVegetarian(Boolean.FALSE);
					}
					try{
						if(!HibernateUtil.update(tyScheduleUsage)) return ReturnCV.DELETE_FAILED;						
					}
					catch(Exception e){
						log.error("HomePageManager.deleteRecord ", e);
						return ReturnCV.DELETE_FAILED;
					}
				}
				else if(clazz.equals("SpecialFoodUsage")){
					// All special-food ids are deleted in one transaction, so a failure on any id
					// rolls back the deletes already issued for the earlier ones.
					Session session = null;
					try {
						session = HibernateUtil.getSessionFactory().openSession();
						session.beginTransaction();
						// The same instance is reused for every id; only its OID changes before
						// each delete call.
						for(Long serializable : recordUid){
							((PersistentObject)obj).setOID(serializable);
							session.delete(clazz, obj);
						}
						session.getTransaction().commit();
					} catch (Exception ex) {
						session.getTransaction().rollback();
						log.error("HomePageManager.deleteRecord: ",ex);
						cv = ReturnCV.DELETE_FAILED;
					} finally {
						if (session != null && session.isOpen()) {
							session.close();
						}
					}
				}
				else{
					try{
						// Any other class deletes a single row, identified by the first id only.
						Long serializable = recordUid.get(0);
						((PersistentObject)obj).setOID(serializable);
						// Deletes by entity name, using the instance whose OID was just set. A
						// false return maps to DELETE_FAILED.
						boolean flag = HibernateUtil.delete(clazz, obj);
						if(flag==false) return ReturnCV.DELETE_FAILED;
					}
					catch (Exception ex) {
						log.error("HomePageManager.deleteRecord: ",ex);
						return ReturnCV.DELETE_FAILED;
					}
				}
			} else
				cv = ReturnCV.OBJECT_NOT_EXIST;
		} catch (InstantiationException ex) {
			log.error("HomePageManager.deleteRecord: ", ex);
			// Raised when the named class cannot be instantiated, for example because it is
			// abstract or has no no-argument constructor.
			cv = ReturnCV.OBJECT_NOT_EXIST;
		} catch (IllegalAccessException ex) {
			log.error("HomePageManager.deleteRecord: ", ex);
			cv = ReturnCV.ILLEGAL_PARAMETER;
		} catch (ClassNotFoundException ex) {
			log.error("HomePageManager.deleteRecord: ", ex);
			cv = ReturnCV.OBJECT_NOT_EXIST;
		}
		return cv;
	}
	
	/**
	 * 获得病人某一天的计划、血糖和分数
	 * @param patientID
	 * @param dateInMillis
	 * @return
	 */
	public ReturnCV getDailyPlan(Long patientID, Long dateInMillis) {
		// Returns RUNTIME on any exception, including the RuntimeException that getScheduleList
		// wraps its own failures in.
		ReturnCV cv = null;
		try{
			// The incoming millisecond value becomes a java.sql.Date that is used both as the key
			// for day-based queries and to build the QueryTime window.
			Date date = new Date(dateInMillis);
			Date currentDay = new Date(System.currentTimeMillis());
			Map<String,Object> map = new HashMap<String,Object>();
			// Glucose readings are read first, in their own session, and are kept apart from the
			// plan items in the result map.
			List<Map> list_glucose = getDailyGlucose(patientID, date);
			SortedList<DailyPlanItem> list = new SortedList<DailyPlanItem>();			
			// Both branches add getScheduleList items for a day equal to the requested date;
			// getScheduleList also creates that day's TyScheduleUsage row if it is missing.
			if(date.equals(currentDay)){
				Calendar calendar = new GregorianCalendar();
				calendar.setTime(currentDay);
				calendar.add(Calendar.DAY_OF_YEAR, -1);
				Date time = new Date(calendar.getTimeInMillis());
				SortedList<DailyPlanItem> list_schedule = getScheduleList(patientID,currentDay);
				list.addAll(list_schedule);
			}else{
				SortedList<DailyPlanItem> list_schedule = getScheduleList(patientID,date);
				list.addAll(list_schedule);
			}
			// 查询当日的血糖和分数
			if(!list_glucose.isEmpty()) map.put("glucose", list_glucose);
			// The score lives on the same TyScheduleUsage row that getScheduleList has just
			// ensured exists. A null score leaves the "score" key out of the map.
			TyScheduleUsage tyScheduleUsage = (TyScheduleUsage)HibernateUtil.get(TyScheduleUsage.class, 
					Restrictions.and(Restrictions.eq("patient.patientUid", patientID), Restrictions.eq("date", date)));
			if(tyScheduleUsage!=null&&tyScheduleUsage.getScore()!=null)
				map.put("score", tyScheduleUsage.getScore());
			// "plan" is always present in the map, while "glucose" appears only when at least one
			// reading exists.
			map.put("plan", list);
			cv = new ReturnCV(ErrorCode.OK,map);
		}catch(Exception e){
			log.error("HomePageManager.getDailyPlan: ",e);
			cv = ReturnCV.RUNTIME;
		}
		return cv;
	}
	
	/**
	 * Returns one map per Glucose reading inside the day's QueryTime window, ordered by recTime
	 * ascending. "classname" here is the full class name, whereas getScheduleList uses simple
	 * names. With no readings the list is empty. Exceptions are logged and rethrown to the caller,
	 * and the session is closed in every case.
	 */
	private List getDailyGlucose(Long patientID, Date date) throws Exception{
		List<Map> list = new ArrayList<Map>();
		QueryTime queryTime = new QueryTime(date);
		Session session = null;
		try {
			session = HibernateUtil.getSessionFactory().openSession();
			Criteria criterion = session.createCriteria(Glucose.class);
			criterion.add(Restrictions.between("recTime", queryTime.getStartTime(),
					queryTime.getEndTime()));
			criterion.add(Restrictions.eq("patient.patientUid", patientID));
			criterion.addOrder(Order.asc("recTime"));
			List<Glucose> list_cri = new ArrayList<Glucose>();
			list_cri = criterion.list();
			if(!list_cri.isEmpty()){
				for (Glucose glucose : list_cri) {
					Map<String, Object> map = new HashMap<String, Object>();
					
					map.put("rec_id", glucose.getGluUid());
					map.put("classname", glucose.getClass().getName());
					map.put("value", glucose.getGlucoseMmol());
					map.put("time", glucose.getRecTime());
					map.put("period", glucose.getDayPeriod());
					
					list.add(map);
				}
			}
		} catch (Exception ex) {
			log.error("HomePageManager.getDailyGlucose: ",ex);
			throw ex;
		} finally {
			if (session != null && session.isOpen()) {
				session.close();
			}
		}
		return list;
	}
	
	/**
	 * 由当天的病历记录生成计划条目。不需要设置TimeComplex中的start和end
	 * @param patientID
	 * @return
	 */
	private SortedList<DailyPlanItem> getDailyRecords(Long patientID, Date date) {
		
		// Turns each kind of record within the day window into DailyPlanItems that use full class
		// names. Records are marked checked and editable, except the exercise item, whose checked
		// state depends on the step goal.
		SortedList<DailyPlanItem> list = new SortedList<DailyPlanItem>();
		QueryTime queryTime = new QueryTime(date);
		Session session = HibernateUtil.getSessionFactory().openSession();
		
		// Insulin usage: the title is the insulin name, there is a single dosage value, and the
		// stamp and period come from the record.
		Criteria criteria = session.createCriteria(InsulinUsage.class);
		criteria.add(Restrictions.between("recTime",queryTime.getStartTime(),queryTime.getEndTime()));
		criteria.add(Restrictions.eq("patient.patientUid",patientID));
		
		List<InsulinUsage> list_ins = new ArrayList<InsulinUsage>();
		list_ins = criteria.list();
		if (!list_ins.isEmpty()) {
			for (InsulinUsage insulinUsage : list_ins) {
				DailyPlanItem dailyPlanItem = new DailyPlanItem();
				dailyPlanItem.setRec_id(insulinUsage.getIuUid());
				dailyPlanItem.setClassname(insulinUsage.getClass().getName());
				dailyPlanItem.setType(PlanType.MEDICINE);
				dailyPlanItem.setTitle(insulinUsage.getInsulin().getInsName());
				List<Subcomponent> valueList = new ArrayList<Subcomponent>();
				valueList.add(new Subcomponent(insulinUsage.getIuDosage()));
				dailyPlanItem.setValues(valueList);
				TimeComplex timeComplex = new TimeComplex();
				timeComplex.setStamp(insulinUsage.getRecTime().getTime());
				timeComplex.setPeriod(insulinUsage.getDayPeriod());
				dailyPlanItem.setTime(timeComplex);
				dailyPlanItem.setChecked(true);
				dailyPlanItem.setEditable(true);
				list.add(dailyPlanItem);
			}
		}
	    // Western medicine usage follows the same pattern as insulin, with the Chinese-language
	    // drug name as the title.
	    criteria = session.createCriteria(WesternMedicineUsage.class);
	    criteria.add(Restrictions.between("recTime",queryTime.getStartTime(),queryTime.getEndTime()));
		criteria.add(Restrictions.eq("patient.patientUid",patientID));
		
		List<WesternMedicineUsage> list_wmu = new ArrayList<WesternMedicineUsage>();
		list_wmu = criteria.list();
		if(!list_wmu.isEmpty()){
			for(WesternMedicineUsage westernMedicineUsage : list_wmu){
				DailyPlanItem dailyPlanItem = new DailyPlanItem();
				dailyPlanItem.setRec_id(westernMedicineUsage.getWmuUid());
				dailyPlanItem.setClassname(westernMedicineUsage.getClass().getName());
				dailyPlanItem.setType(PlanType.MEDICINE);
				dailyPlanItem.setTitle(westernMedicineUsage.getWesternMedicine().getWmName_CN());
				List<Subcomponent> valueList = new ArrayList<Subcomponent>();
				valueList.add(new Subcomponent(westernMedicineUsage.getWmuDosage()));
				dailyPlanItem.setValues(valueList);
				TimeComplex timeComplex = new TimeComplex();
				timeComplex.setStamp(westernMedicineUsage.getRecTime().getTime());
				timeComplex.setPeriod(westernMedicineUsage.getDayPeriod());
				dailyPlanItem.setTime(timeComplex);
				dailyPlanItem.setChecked(true);
				dailyPlanItem.setEditable(true);
				list.add(dailyPlanItem);
			}
		}
		// Chinese medicine usage follows the same pattern, titled with the medicine name.
		criteria = session.createCriteria(ChineseMedicineUsage.class);
		criteria.add(Restrictions.between("recTime",queryTime.getStartTime(),queryTime.getEndTime()));
		criteria.add(Restrictions.eq("patient.patientUid",patientID));
		
		List<ChineseMedicineUsage> list_cmu = new ArrayList<ChineseMedicineUsage>();
		list_cmu = criteria.list();
		if(!list_cmu.isEmpty()){
			for(ChineseMedicineUsage chineseMedicineUsage : list_cmu){
				DailyPlanItem dailyPlanItem = new DailyPlanItem();
				dailyPlanItem.setRec_id(chineseMedicineUsage.getCmuUid());
				dailyPlanItem.setClassname(chineseMedicineUsage.getClass().getName());
				dailyPlanItem.setType(PlanType.MEDICINE);
				dailyPlanItem.setTitle(chineseMedicineUsage.getChineseMedicine().getCmName());
				List<Subcomponent> valueList = new ArrayList<Subcomponent>();
				valueList.add(new Subcomponent(chineseMedicineUsage.getCmuDosage()));
				dailyPlanItem.setValues(valueList);
				TimeComplex timeComplex = new TimeComplex();
				timeComplex.setStamp(chineseMedicineUsage.getRecTime().getTime());
				timeComplex.setPeriod(chineseMedicineUsage.getDayPeriod());
				dailyPlanItem.setTime(timeComplex);
				dailyPlanItem.setChecked(true);
				dailyPlanItem.setEditable(true);
				list.add(dailyPlanItem);
			}
		}
		
		criteria = session.createCriteria(Vitals.class);
		criteria.add(Restrictions.between("recTime",queryTime.getStartTime(),queryTime.getEndTime()));
		criteria.add(Restrictions.eq("patient.patientUid",patientID));
		
		List<Vitals> list_vitals = new ArrayList<Vitals>();
		list_vitals = criteria.list();
		if(!list_vitals.isEmpty()){
			for(Vitals vitals : list_vitals){
				// One Vitals row can yield up to three items, for weight, blood pressure and
				// message. All three share the same rec_id, which is why deleteRecord tells them
				// apart by title.
				if(vitals.getWeight()!=null){
					DailyPlanItem dailyPlanItem = new DailyPlanItem();
					dailyPlanItem.setRec_id(vitals.getVitalsUid());
					dailyPlanItem.setClassname(vitals.getClass().getName());
					dailyPlanItem.setType(PlanType.WEIGHT);
					dailyPlanItem.setTitle("体重");
					List<Subcomponent> valueList = new ArrayList<Subcomponent>();
					valueList.add(new Subcomponent(vitals.getWeight()));
					dailyPlanItem.setValues(valueList);
					TimeComplex timeComplex = new TimeComplex();
					timeComplex.setStamp(vitals.getRecTime().getTime());
					timeComplex.setPeriod(vitals.getDayPeriod());
					dailyPlanItem.setTime(timeComplex);
					dailyPlanItem.setChecked(true);
					dailyPlanItem.setEditable(true);
					list.add(dailyPlanItem);
				}
				if(vitals.getDiastolic()!=null||vitals.getSystolic()!=null||vitals.getHeartRate()!=null){
					DailyPlanItem dailyPlanItem = new DailyPlanItem();
					dailyPlanItem.setRec_id(vitals.getVitalsUid());
					dailyPlanItem.setClassname(vitals.getClass().getName());
					dailyPlanItem.setType(PlanType.BLOOD_PRESSURE);
					dailyPlanItem.setTitle("血压/心率");
					List<Subcomponent> valueList = new ArrayList<Subcomponent>();
					// Values are in the order systolic, diastolic, heart rate; any of them may be
					// null as long as one is set.
					valueList.add(new Subcomponent(vitals.getSystolic()));
					valueList.add(new Subcomponent(vitals.getDiastolic()));
					valueList.add(new Subcomponent(vitals.getHeartRate()));
					dailyPlanItem.setValues(valueList);
					TimeComplex timeComplex = new TimeComplex();
					timeComplex.setStamp(vitals.getRecTime().getTime());
					timeComplex.setPeriod(vitals.getDayPeriod());
					dailyPlanItem.setTime(timeComplex);
					dailyPlanItem.setChecked(true);
					dailyPlanItem.setEditable(true);
					list.add(dailyPlanItem);
				}
				if(vitals.getOther()!=null){
					DailyPlanItem dailyPlanItem = new DailyPlanItem();
					dailyPlanItem.setRec_id(vitals.getVitalsUid());
					dailyPlanItem.setClassname(vitals.getClass().getName());
					dailyPlanItem.setType(PlanType.MESSAGE);
					dailyPlanItem.setTitle("留言");
					List<Subcomponent> valueList = new ArrayList<Subcomponent>();
					Subcomponent subcomponent = new Subcomponent();
					subcomponent.setValue(vitals.getOther());
					valueList.add(subcomponent);
					dailyPlanItem.setValues(valueList);
					TimeComplex timeComplex = new TimeComplex();
					timeComplex.setStamp(vitals.getRecTime().getTime());
					timeComplex.setPeriod(vitals.getDayPeriod());
					dailyPlanItem.setTime(timeComplex);
					dailyPlanItem.setChecked(true);
					dailyPlanItem.setEditable(true);
					list.add(dailyPlanItem);
				}
			}
		}
		criteria = session.createCriteria(Exercise.class);
		criteria.add(Restrictions.between("recTime",queryTime.getStartTime(),queryTime.getEndTime()));
		criteria.add(Restrictions.eq("patient.patientUid",patientID));
		
		List<Exercise> list_exercise = new ArrayList<Exercise>();
		list_exercise = criteria.list();
		if(!list_exercise.isEmpty()){
			for(Exercise exercise : list_exercise){
				DailyPlanItem dailyPlanItem = new DailyPlanItem();
				dailyPlanItem.setRec_id(exercise.getExUid());
				dailyPlanItem.setClassname(exercise.getClass().getName());
				dailyPlanItem.setType(PlanType.EXERCISE);		
				dailyPlanItem.setTitle("运动达到"+exercise.getStepCount().toString()+"步");
				List<Subcomponent> valueList = new ArrayList<Subcomponent>();
				valueList.add(new Subcomponent(exercise.getStepCount()));
				dailyPlanItem.setValues(valueList);
				TimeComplex timeComplex = new TimeComplex();
				timeComplex.setStamp(exercise.getRecTime().getTime());
				timeComplex.setPeriod(exercise.getDayPeriod());
				dailyPlanItem.setTime(timeComplex);
				// The step goal is looked up again for each exercise record. The patient's
				// TySchedule goal is used when a schedule exists; otherwise the goal is 15000. For
				// example, 12000 steps with no schedule leaves the item unchecked.
				TySchedule tySchedule = 
						(TySchedule)HibernateUtil.get(TySchedule.class, Restrictions.eq("patient.patientUid",patientID));
				Integer step = null;
				if(tySchedule!=null) step = tySchedule.getStepCount();
				else step = THRESHOLD_STEP;
				if(exercise.getStepCount() >= step) dailyPlanItem.setChecked(true);
				else dailyPlanItem.setChecked(false);
				dailyPlanItem.setEditable(true);
				list.add(dailyPlanItem);
			}
		}
		criteria = session.createCriteria(SpecialFoodUsage.class);
		criteria.add(Restrictions.between("recTime",queryTime.getStartTime(),queryTime.getEndTime()));
		criteria.add(Restrictions.eq("patient.patientUid",patientID));
		
		List<SpecialFoodUsage> list_sfu = new ArrayList<SpecialFoodUsage>();
		list_sfu = criteria.list();
		if(!list_sfu.isEmpty()){
			// All special-food usages of the day collapse into one DIET item, with one
			// subcomponent per food. The item gets no rec_id and starts unchecked.
			DailyPlanItem dailyPlanItem = new DailyPlanItem();
			dailyPlanItem.setClassname(SpecialFoodUsage.class.getName());
			dailyPlanItem.setType(PlanType.DIET);
			dailyPlanItem.setTitle("没有吃甜品等其它禁食");
			List<Subcomponent> valueList = new ArrayList<Subcomponent>();
			for(SpecialFoodUsage specialFoodUsage : list_sfu){
				Subcomponent subcomponent = new Subcomponent();
				subcomponent.setUid(specialFoodUsage.getSpecialFood().getSfUid().longValue());
				subcomponent.setName(specialFoodUsage.getSpecialFood().getSfName());
				subcomponent.setUncheckable_if_present(true);
				valueList.add(subcomponent);
			}
			dailyPlanItem.setValues(valueList);
			TimeComplex timeComplex = new TimeComplex();
			// The stamp is set one millisecond before the QueryTime end time.
			timeComplex.setStamp(queryTime.getEndTime().getTime() - 1);
			dailyPlanItem.setTime(timeComplex);
			dailyPlanItem.setChecked(false);
			dailyPlanItem.setEditable(true);
			list.add(dailyPlanItem);
		}
		
		if (session != null && session.isOpen()) {
			session.close();
		}
		return list;
	}
	
	/**
	 * 获得当天胶囊、西药和胰岛素处方对应的计划。
	 * @param patientID
	 * @return
	 */
	private SortedList<DailyPlanItem> getDailyPrescriptions(Long patientID, Date date) {
		// Gathers capsule, western-medicine and insulin prescriptions in that order; each type is
		// queried in its own session.
		SortedList<DailyPlanItem> list = new SortedList<DailyPlanItem>();
		QueryTime queryTime = new QueryTime(date);
		
		list.addAll(getSpecifiedDailyPrescriptions(patientID, date, PrescriptionType.CAPSULE));
		list.addAll(getSpecifiedDailyPrescriptions(patientID, date, PrescriptionType.WEST_MEDICINE));
		list.addAll(getSpecifiedDailyPrescriptions(patientID, date, PrescriptionType.INSULIN));
		
		return list;
	}
	
	/**
	 * 按照给定类型获得这种类型当天的处方。
	 * @param patientID
	 * @param date
	 * @param type 需要的处方类型
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public SortedList<DailyPlanItem> getSpecifiedDailyPrescriptions(Long patientID, Date date,
			PrescriptionType type){
		SortedList<DailyPlanItem> list = new SortedList<DailyPlanItem>();
		QueryTime queryTime = new QueryTime(date);
		Session session = HibernateUtil.getSessionFactory().openSession();
		
		Criteria criteria = session.createCriteria(TyRxChineseMedicine.class);
		// Native SQL on the start_date and days columns selects prescriptions whose start date
		// plus their day count falls after the given date. For example, start on day 1 with 7 days
		// gives day 8, so the row is included for day 7 but not for day 8.
		criteria.add(Restrictions.sqlRestriction("DATE_ADD(start_date, INTERVAL days DAY) > (?)", new Timestamp(date.getTime()), StandardBasicTypes.TIMESTAMP));
		criteria.add(Restrictions.eq("patient.patientUid",patientID));
		
		criteria.list();
		if (session != null && session.isOpen()) {
			session.close();
		}
		return list;
	}
	
	/**
	 * 获得病人当天的计划列表
	 * @param patientID
	 * @return 所有当天的计划，采用SortedList
	 */
	public SortedList<DailyPlanItem> getScheduleList(Long patientID, Date date) {
		Session session = null;
		try {
			// Builds eight fixed items in order: breakfast, lunch, dinner and bedtime on time,
			// breakfast meat, dinner vegetarian, special food and step count. It then appends one
			// item per message, weight and blood-pressure Vitals record of the day.
			SortedList<DailyPlanItem> list = new SortedList<DailyPlanItem>();
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// 当天还没有作息记录时先创建一条
			session = HibernateUtil.getSessionFactory().openSession();
			// Looks up the day's TyScheduleUsage row. If none exists, a new one is saved through
			// HibernateUtil, outside this session. If several exist, the first one returned is
			// used.
			Criteria criteria = session.createCriteria(TyScheduleUsage.class);
			criteria.add(Restrictions.eq("date",date));
			criteria.add(Restrictions.eq("patient.patientUid",patientID));
			List<TyScheduleUsage> list_ty_sch = new ArrayList<TyScheduleUsage>();
			list_ty_sch = criteria.list();
			TyScheduleUsage tyScheduleUsage;
			if(list_ty_sch.isEmpty()) {
				tyScheduleUsage = new TyScheduleUsage(patientID, date);
				HibernateUtil.save(tyScheduleUsage);
			}
			else tyScheduleUsage = list_ty_sch.get(0);
			// 每一个特殊计划对应一条DailyPlanItem
			DailyPlanItem dailyPlanItem = new DailyPlanItem();
			// Every schedule item carries this row's id and a columnname naming its flag. The
			// class name is trimmed after the last dot, so "com.lanrinex.orm.TyScheduleUsage"
			// becomes "TyScheduleUsage", which is the form deleteRecord prefixes with the package.
			dailyPlanItem.setRec_id(tyScheduleUsage.getTsuUid());
			String className = tyScheduleUsage.getClass().getName();
			dailyPlanItem.setColumnname("breakfastOnTime");
			dailyPlanItem.setClassname(className.substring(className.lastIndexOf('.')+1));
			dailyPlanItem.setType(PlanType.TIME_SCHEDULE);
			dailyPlanItem.setTitle("按时吃早餐");
			// When a schedule exists, its breakfast, lunch, dinner and bed times are all read, so
			// each of them must be non-null.
			TySchedule tySchedule = (TySchedule)HibernateUtil.get(TySchedule.class, Restrictions.eq("patient.patientUid",patientID));
			Time breakfastTime;
			Time lunchTime;
			Time dinnerTime;
			Time bedTime;
			Time onSetTime = new Time(date.getTime());
			Time offsetTime = new Time(date.getTime());
			Time sportTime = new Time(date.getTime());
			// 仅用于设置时间的临时变量
			Calendar calendar = new GregorianCalendar();
			calendar.setTime(date);
			
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			
			// 有作息表时按作息表设置时间，否则使用缺省时间
			if(tySchedule!=null){
				// The deprecated getHours and getMinutes read the schedule's time of day and apply
				// it to the requested date in the default time zone. For example, a 07:30 schedule
				// gives 07:30 on that date.
				calendar.set(Calendar.HOUR_OF_DAY, tySchedule.getBreakfastTime().getHours());
				calendar.set(Calendar.MINUTE, tySchedule.getBreakfastTime().getMinutes());
				breakfastTime = new Time(calendar.getTime().getTime());
				calendar.set(Calendar.HOUR_OF_DAY, tySchedule.getLunchTime().getHours());
				calendar.set(Calendar.MINUTE, tySchedule.getLunchTime().getMinutes());
				lunchTime = new Time(calendar.getTime().getTime());
				calendar.set(Calendar.HOUR_OF_DAY, tySchedule.getDinnerTime().getHours());
				calendar.set(Calendar.MINUTE, tySchedule.getDinnerTime().getMinutes());
				dinnerTime = new Time(calendar.getTime().getTime());
				calendar.set(Calendar.HOUR_OF_DAY, tySchedule.getBedTime().getHours());
				calendar.set(Calendar.MINUTE, tySchedule.getBedTime().getMinutes());
				bedTime = new Time(calendar.getTime().getTime());
			}
			else{
				// Without a schedule, the class constants give whole hours, because the minutes
				// were zeroed above.
				calendar.set(Calendar.HOUR_OF_DAY, TySchedule.BREAKFAST_TIME);
				breakfastTime = new Time(calendar.getTime().getTime());
				calendar.set(Calendar.HOUR_OF_DAY, TySchedule.LUNCH_TIME);
				lunchTime = new Time(calendar.getTime().getTime());
				calendar.set(Calendar.HOUR_OF_DAY, TySchedule.DINNER_TIME);
				dinnerTime = new Time(calendar.getTime().getTime());
				calendar.set(Calendar.HOUR_OF_DAY, TySchedule.BED_TIME);
				bedTime = new Time(calendar.getTime().getTime());
			}

			
			TimeComplex timeComplex = new TimeComplex();
			timeComplex.setStamp(breakfastTime.getTime());
			timeComplex.setStart(breakfastTime.getTime());
			// The end is the start plus BREAKFAST_INTERVAL hours converted to milliseconds; an
			// interval of 2 adds 7,200,000 ms.
			timeComplex.setEnd(breakfastTime.getTime() + TySchedule.BREAKFAST_INTERVAL * 60 * 60 * 1000);
			dailyPlanItem.setTime(timeComplex);
			// Checked mirrors the stored flag, and the item is marked not editable; deleteRecord
			// resets this flag to FALSE.
			dailyPlanItem.setChecked(tyScheduleUsage.getBreakfastOnTime());
			dailyPlanItem.setEditable(Boolean.FALSE);
			list.add(dailyPlanItem);
			
			DailyPlanItem dailyPlanItem1 = new DailyPlanItem();
			dailyPlanItem1.setRec_id(tyScheduleUsage.getTsuUid());
			className = tyScheduleUsage.getClass().getName();
			dailyPlanItem1.setColumnname("lunchOnTime");
			dailyPlanItem1.setClassname(className.substring(className.lastIndexOf('.')+1));
			dailyPlanItem1.setType(PlanType.TIME_SCHEDULE);
			dailyPlanItem1.setTitle("按时吃午餐");
			TimeComplex timeComplex1 = new TimeComplex();
			timeComplex1.setStamp(lunchTime.getTime());
			timeComplex1.setStart(lunchTime.getTime());
			// The lunch end is computed by moving lunchTime itself forward LUNCH_INTERVAL hours.
			// The stamp and start were read before this mutation, so they keep the original time;
			// for example, 12:00 plus 2 gives an end of 14:00. Date.setHours normalises values
			// past 23 into the next day.
			lunchTime.setHours(lunchTime.getHours() + TySchedule.LUNCH_INTERVAL);
			timeComplex1.setEnd(lunchTime.getTime());
			dailyPlanItem1.setTime(timeComplex1);
			dailyPlanItem1.setChecked(tyScheduleUsage.getLunchOnTime());
			dailyPlanItem1.setEditable(Boolean.FALSE);
			list.add(dailyPlanItem1);
			
			DailyPlanItem dailyPlanItem2 = new DailyPlanItem();
			dailyPlanItem2.setRec_id(tyScheduleUsage.getTsuUid());
			className = tyScheduleUsage.getClass().getName();
			dailyPlanItem2.setColumnname("dinnerOnTime");
			dailyPlanItem2.setClassname(className.substring(className.lastIndexOf('.')+1));
			dailyPlanItem2.setType(PlanType.TIME_SCHEDULE);
			dailyPlanItem2.setTitle("按时吃晚餐");
			TimeComplex timeComplex2 = new TimeComplex();
			timeComplex2.setStamp(dinnerTime.getTime());
			timeComplex2.setStart(dinnerTime.getTime());
			timeComplex2.setEnd(dinnerTime.getTime() + TySchedule.DINNER_INTERVAL * 60 * 60 * 1000);
			dailyPlanItem2.setTime(timeComplex2);
			dailyPlanItem2.setChecked(tyScheduleUsage.getDinnerOnTime());
			dailyPlanItem2.setEditable(Boolean.FALSE);
			list.add(dailyPlanItem2);
			
			DailyPlanItem dailyPlanItem3 = new DailyPlanItem();
			dailyPlanItem3.setRec_id(tyScheduleUsage.getTsuUid());
			className = tyScheduleUsage.getClass().getName();
			dailyPlanItem3.setColumnname("sleepOnTime");
			dailyPlanItem3.setClassname(className.substring(className.lastIndexOf('.')+1));
			dailyPlanItem3.setType(PlanType.TIME_SCHEDULE);
			dailyPlanItem3.setTitle("按时入睡");
			TimeComplex timeComplex3 = new TimeComplex();
			// The bedtime item has only a stamp and the BEFORE period, with no start or end
			// window.
			timeComplex3.setStamp(bedTime.getTime());
			timeComplex3.setPeriod(BEFORE);
			dailyPlanItem3.setTime(timeComplex3);
			dailyPlanItem3.setChecked(tyScheduleUsage.getSleepOnTime());
			dailyPlanItem3.setEditable(Boolean.FALSE);
			list.add(dailyPlanItem3);
			
			DailyPlanItem dailyPlanItem4 = new DailyPlanItem();
			dailyPlanItem4.setRec_id(tyScheduleUsage.getTsuUid());
			className = tyScheduleUsage.getClass().getName();
			dailyPlanItem4.setColumnname("breakfastMeat");
			dailyPlanItem4.setClassname(className.substring(className.lastIndexOf('.')+1));
			dailyPlanItem4.setType(PlanType.DIET);
			dailyPlanItem4.setTitle("早餐有肉类");
			TimeComplex timeComplex4 = new TimeComplex();
			// The meat item reuses the breakfast window, and the vegetarian item below reuses the
			// dinner window.
			timeComplex4.setStamp(breakfastTime.getTime());
			timeComplex4.setStart(breakfastTime.getTime());
			timeComplex4.setEnd(breakfastTime.getTime() + TySchedule.BREAKFAST_INTERVAL * 60 * 60 * 1000);
			dailyPlanItem4.setTime(timeComplex4);
			dailyPlanItem4.setChecked(tyScheduleUsage.getBreakfastMeat());
			dailyPlanItem4.setEditable(Boolean.FALSE);
			list.add(dailyPlanItem4);
			
			/**
			 * 晚餐是素食
			 */
			DailyPlanItem dailyPlanItem5 = new DailyPlanItem();
			dailyPlanItem5.setRec_id(tyScheduleUsage.getTsuUid());
			className = tyScheduleUsage.getClass().getName();
			dailyPlanItem5.setClassname(className.substring(className.lastIndexOf('.')+1));
			dailyPlanItem5.setType(PlanType.DIET);
			dailyPlanItem5.setColumnname("dinnerVegetarian");
			dailyPlanItem5.setTitle("晚餐是素食");
			TimeComplex timeComplex5 = new TimeComplex();
			timeComplex5.setStamp(dinnerTime.getTime());
			timeComplex5.setStart(dinnerTime.getTime());
			timeComplex5.setEnd(dinnerTime.getTime() + TySchedule.DINNER_INTERVAL * 60 * 60 * 1000);
			dailyPlanItem5.setTime(timeComplex5);
			dailyPlanItem5.setChecked(tyScheduleUsage.getDinnerVegetarian());
			dailyPlanItem5.setEditable(Boolean.FALSE);
			list.add(dailyPlanItem5);
			
			QueryTime queryTime = new QueryTime(date);
			// The special-food item has no rec_id, and its classname and subclassname are both
			// "SpecialFoodUsage".
			DailyPlanItem dailyPlanItem6 = new DailyPlanItem();
			className = SpecialFoodUsage.class.getName();
			dailyPlanItem6.setClassname(className.substring(className.lastIndexOf('.')+1));
			dailyPlanItem6.setType(PlanType.DIET);
			dailyPlanItem6.setTitle("没有吃甜品等其它禁食");
			dailyPlanItem6.setSubclassname(className.substring(className.lastIndexOf('.')+1));
			TimeComplex timeComplex6 = new TimeComplex();
			timeComplex6.setStamp(queryTime.getEndTime().getTime() - 1);
			timeComplex6.setPeriod(FULL_DAY);
			dailyPlanItem6.setTime(timeComplex6);
			criteria = session.createCriteria(SpecialFoodUsage.class);
			criteria.add(Restrictions.between("recTime",queryTime.getStartTime(),queryTime.getEndTime()));
			criteria.add(Restrictions.eq("patient.patientUid",patientID));
			
			List<SpecialFoodUsage> list_sfu = new ArrayList<SpecialFoodUsage>();
			list_sfu = criteria.list();
			if(!list_sfu.isEmpty()){
				List<Subcomponent> valueList = new ArrayList<Subcomponent>();
				// A single usage row whose specialFood is null checks the item. Otherwise each
				// recorded food becomes a subcomponent flagged uncheckable_if_present, and the
				// item stays unchecked. With no rows the item is unchecked and no values are set.
				if(list_sfu.size()==1&&list_sfu.get(0).getSpecialFood()==null){
					dailyPlanItem6.setChecked(true);
				} else{				
					for(SpecialFoodUsage specialFoodUsage : list_sfu){
						Subcomponent subcomponent = new Subcomponent();
						subcomponent.setUid(specialFoodUsage.getSpecialFood().getSfUid().longValue());
						subcomponent.setName(specialFoodUsage.getSpecialFood().getSfName());
						subcomponent.setUncheckable_if_present(true);
						valueList.add(subcomponent);
					}
					dailyPlanItem6.setChecked(false);
				}
				dailyPlanItem6.setValues(valueList);
			} else dailyPlanItem6.setChecked(false);
			
			dailyPlanItem6.setEditable(false);
			list.add(dailyPlanItem6);
			
			// 计步计划，只取当天的第一条运动记录
			DailyPlanItem dailyPlanItem7 = new DailyPlanItem();
			dailyPlanItem7.setType(PlanType.EXERCISE);
			className = Exercise.class.getName();
			dailyPlanItem7.setClassname(className.substring(className.lastIndexOf('.')+1));
			criteria = session.createCriteria(Exercise.class);
			criteria.add(Restrictions.between("recTime",queryTime.getStartTime(),queryTime.getEndTime()));
			criteria.add(Restrictions.eq("patient.patientUid",patientID));
			// The goal comes from the schedule only when both the schedule and its step count
			// exist; otherwise it is 15000. The title shows the goal, for example "运动达到15000步",
			// unlike getDailyRecords, whose title shows the steps taken.
			Integer stepGoal = (tySchedule!=null && tySchedule.getStepCount()!=null) ? tySchedule.getStepCount() : THRESHOLD_STEP;
			dailyPlanItem7.setTitle("运动达到"+stepGoal+"步");
			
			List<Exercise> list_exercise = new ArrayList<Exercise>();
			list_exercise = criteria.list();
			dailyPlanItem7.setChecked(false);
			if(!list_exercise.isEmpty()){
				List<Subcomponent> valueList = new ArrayList<Subcomponent>();
				// The loop stops after the first record the query returns, and the query sets no
				// ordering. That record supplies rec_id and value, and it checks the item when its
				// steps reach the goal; for example, 16000 against 15000 is checked.
				for(Exercise exercise : list_exercise){
					dailyPlanItem7.setRec_id(exercise.getExUid());
					valueList.add(new Subcomponent(exercise.getStepCount()));
					if(exercise.getStepCount()>=stepGoal) dailyPlanItem7.setChecked(true);
					break;
				}
				dailyPlanItem7.setValues(valueList);
			} else dailyPlanItem7.setValues(Arrays.asList(new Subcomponent(0))); // 当天还没有运动记录：0步

			TimeComplex timeComplex7 = new TimeComplex();
			// The stamp is one millisecond before the day window's end, with the FULL_DAY period.
			// Unlike the other fixed items, this one is editable.
			timeComplex7.setStamp(queryTime.getEndTime().getTime() - 1);
			timeComplex7.setPeriod(FULL_DAY);
			dailyPlanItem7.setTime(timeComplex7);
			dailyPlanItem7.setEditable(true);
			list.add(dailyPlanItem7);
			
			/**
			 * 查出当前病人当天的留言列表，每条留言转换成一条计划
			 */
			criteria = session.createCriteria(Vitals.class);
			// The between restriction is added two lines further down, but it still applies
			// because criteria.list() runs after it.
			criteria.add(Restrictions.eq("patient.patientUid",patientID));
			criteria.add(Restrictions.isNotNull("other"));
			List<Vitals> list_vitals = new ArrayList<Vitals>();
			criteria.add(Restrictions.between("recTime",queryTime.getStartTime(),queryTime.getEndTime()));
			list_vitals = criteria.list();
			if(!list_vitals.isEmpty()){
				for(Vitals vitals : list_vitals){
					DailyPlanItem dailyPlanItem8 = new DailyPlanItem();
					dailyPlanItem8.setRec_id(vitals.getVitalsUid());
					dailyPlanItem8.setType(PlanType.MESSAGE);
					className = Vitals.class.getName();
					dailyPlanItem8.setClassname(className.substring(className.lastIndexOf('.')+1));
					dailyPlanItem8.setTitle("留言");
					List<Subcomponent> valueList = new ArrayList<Subcomponent>();
					valueList.add(new Subcomponent(vitals.getOther()));
					dailyPlanItem8.setValues(valueList);
					TimeComplex timeComplex8 = new TimeComplex();
					timeComplex8.setStamp(vitals.getRecTime().getTime());
					dailyPlanItem8.setTime(timeComplex8);
					dailyPlanItem8.setChecked(true);
					dailyPlanItem8.setEditable(true);
					list.add(dailyPlanItem8);
				}
			}
			
			/**
			 * 查出当前病人当天的体重列表
			 */
			criteria = session.createCriteria(Vitals.class);
			criteria.add(Restrictions.eq("patient.patientUid",patientID));
			// Weight items also carry columnname "weight". A Vitals row holding both weight and a
			// message appears twice here, with the same rec_id.
			criteria.add(Restrictions.isNotNull("weight"));
			criteria.add(Restrictions.between("recTime",queryTime.getStartTime(),queryTime.getEndTime()));
			list_vitals.clear();
			list_vitals = criteria.list();
			if(!list_vitals.isEmpty()){
				for(Vitals vitals : list_vitals){
					DailyPlanItem dailyPlanItem8 = new DailyPlanItem();
					dailyPlanItem8.setRec_id(vitals.getVitalsUid());
					dailyPlanItem8.setType(PlanType.WEIGHT);
					className = Vitals.class.getName();
					dailyPlanItem8.setColumnname("weight");
					dailyPlanItem8.setClassname(className.substring(className.lastIndexOf('.')+1));
					dailyPlanItem8.setTitle("体重");
					List<Subcomponent> valueList = new ArrayList<Subcomponent>();
					valueList.add(new Subcomponent(vitals.getWeight()));
					dailyPlanItem8.setValues(valueList);
					TimeComplex timeComplex8 = new TimeComplex();
					timeComplex8.setStamp(vitals.getRecTime().getTime());
					dailyPlanItem8.setTime(timeComplex8);
					dailyPlanItem8.setChecked(true);
					dailyPlanItem8.setEditable(true);
					list.add(dailyPlanItem8);
				}
			}
			criteria = session.createCriteria(Vitals.class);
			criteria.add(Restrictions.eq("patient.patientUid",patientID));
			// Selects rows with diastolic or systolic set, so a row holding only a heart rate
			// produces no item here. Values are ordered systolic, diastolic, heart rate, the three
			// fields deleteRecord clears for this title.
			criteria.add(Restrictions.or(Restrictions.isNotNull("diastolic"), Restrictions.isNotNull("systolic")));
			criteria.add(Restrictions.between("recTime",queryTime.getStartTime(),queryTime.getEndTime()));
			list_vitals.clear();
			list_vitals = criteria.list();
			if(!list_vitals.isEmpty()){
				for(Vitals vitals : list_vitals){
					DailyPlanItem dailyPlanItem8 = new DailyPlanItem();
					dailyPlanItem8.setRec_id(vitals.getVitalsUid());
					dailyPlanItem8.setType(PlanType.BLOOD_PRESSURE);
					className = Vitals.class.getName();
					dailyPlanItem8.setClassname(className.substring(className.lastIndexOf('.')+1));
					dailyPlanItem8.setTitle("血压/心率");
					List<Subcomponent> valueList = new ArrayList<Subcomponent>();
					valueList.add(new Subcomponent(vitals.getSystolic()));
					valueList.add(new Subcomponent(vitals.getDiastolic()));
					valueList.add(new Subcomponent(vitals.getHeartRate()));
					dailyPlanItem8.setValues(valueList);
					TimeComplex timeComplex8 = new TimeComplex();
					timeComplex8.setStamp(vitals.getRecTime().getTime());
					dailyPlanItem8.setTime(timeComplex8);
					dailyPlanItem8.setChecked(true);
					dailyPlanItem8.setEditable(true);
					list.add(dailyPlanItem8);
				}
			}
			return list;
		} catch (Throwable e) {
			// Every failure, checked exceptions included, is wrapped in a RuntimeException;
			// getDailyPlan turns it into RUNTIME. The finally block closes the session either way.
			throw new RuntimeException(e);
		} finally{
			if (session != null && session.isOpen()) {
				session.close();
			}
		}
	}
	
	private SortedList<DailyPlanItem> mergePlanList(SortedList<DailyPlanItem> iList,
			SortedList<DailyPlanItem> records) {
		SortedList<DailyPlanItem> list = new SortedList<DailyPlanItem>();
		return list;
	}
}
