/*
 * Writes patient records in three ways: saveGlucose saves or updates one glucose reading,
 * deleteRecord deletes an instance of any PersistentObject subclass named by class name and id,
 * and saveAllRecord writes every record present in a DataMap within one session and transaction.
 * In saveAllRecord the record types are handled in a fixed order. Each record is linked to the
 * map's patient and then either updated, when it carries an id, or inserted. The first failure
 * closes the session and returns without committing, and a successful call returns the id of the
 * last inserted record.
 */
package com.lanrinex.dom;

import com.lanrinex.api.DataMap;
import com.lanrinex.api.DayPeriod;
import com.lanrinex.api.DmDataInputMBean;
import com.lanrinex.api.ErrorCode;
import com.lanrinex.api.ReturnCV;
import com.lanrinex.common.PersistentObject;
import com.lanrinex.orm.BloodReport;
import com.lanrinex.orm.ChineseMedicine;
import com.lanrinex.orm.ChineseMedicineUsage;
import com.lanrinex.orm.Exercise;
import com.lanrinex.orm.Glucose;
import com.lanrinex.orm.Insulin;
import com.lanrinex.orm.InsulinUsage;
import com.lanrinex.orm.Patient;
import com.lanrinex.orm.SpecialFood;
import com.lanrinex.orm.SpecialFoodUsage;
import com.lanrinex.orm.TyScheduleUsage;
import com.lanrinex.orm.UrineReport;
import com.lanrinex.orm.Vitals;
import com.lanrinex.orm.WesternMedicine;
import com.lanrinex.orm.WesternMedicineUsage;
import com.lanrinex.util.HibernateUtil;
import com.lanrinex.util.QueryTime;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class DmDataInputManager implements DmDataInputMBean {

  private static final Logger log = Logger.getLogger(DmDataInputManager.class);

  /**
   * 保存血糖记录
   * 
   * @param pUid
   *            血糖记录者
   * @param dayPeriod
   *            血糖记录时间
   * @param gluTime
   *            记录时间
   * @param gluUid
   *            血糖记录号
   * @param glucoseMmol
   *            血糖值mmol/l
   * @return ReturnCV
   * 
   */
  @Override
  public ReturnCV saveGlucose(Long pUid, DayPeriod dayPeriod, Timestamp gluTime, Long gluUid,
      Double glucoseMmol) {

    // A transient Patient with only its UID set is enough to link the glucose row to the patient's
    // key.
    Patient patient = new Patient();
    patient.setPatientUid(pUid);
    Glucose glucose = new Glucose(patient, gluTime, dayPeriod, glucoseMmol);
    glucose.setGluUid(gluUid);

    boolean ok = false;
    try {
      // An exception is logged and reported as SAVE_FAILED, the same as a false return; on success
      // the UID is read from the entity after the save call, so it is whatever id the entity holds
      // at that point.
      ok = HibernateUtil.saveOrUpdate(glucose);
    } catch (Exception ex) {
      log.error("saveGlucose", ex);
    }
    return ok ? new ReturnCV(ErrorCode.OK, glucose.getGluUid()) : ReturnCV.SAVE_FAILED;
  }

  /**
   * 删除各类实体记录
   */
  @Override
  public ReturnCV deleteRecord(String clazz, Serializable recordUid) {
    try {
      // initialize=false loads the class without running its static initializers, and the
      // assignability check rejects any class outside the PersistentObject hierarchy before an
      // instance is created.
      Class<?> recordClass = Class.forName(clazz, false, DmDataInputManager.class.getClassLoader());
      if (!PersistentObject.class.isAssignableFrom(recordClass)) {
        return ReturnCV.ILLEGAL_PARAMETER;
      }
      // This needs an accessible no-argument constructor; an abstract class throws
      // InstantiationException, which is logged and ends in DELETE_FAILED.
      Object obj = recordClass.newInstance();
      if (!(obj instanceof PersistentObject)) {
        return ReturnCV.ILLEGAL_PARAMETER;
      }
      ((PersistentObject) obj).setOID(recordUid);
      // The entity name passed is the fully qualified class name, and only a true result gives OK.
      boolean ok = HibernateUtil.delete(clazz, obj);
      if (ok) {
        return ReturnCV.OK;
      }
    } catch (InstantiationException ex) {
      log.error("deleteRecord", ex);
    } catch (IllegalAccessException ex) {
      log.error("deleteRecord", ex);
    } catch (ClassNotFoundException ex) {
      log.error("deleteRecord", ex);
    }
    // Reached on a false delete result and after any of the three caught exceptions.
    return ReturnCV.DELETE_FAILED;
  }

  /**
   * 在同一事务中保存dataMap里的全部记录
   */
  @Override
  public ReturnCV saveAllRecord(DataMap dataMap) {
    // A patient is required because every record in the map is attached to it before it is
    // written.
    if (dataMap.getPatient() == null) {
      return ReturnCV.ILLEGAL_PARAMETER;
    }
    Patient patient = dataMap.getPatient();
    Session session = null;
    try {
      // If opening the session or beginning the transaction fails, the method returns RUNTIME
      // before any record is touched.
      session = HibernateUtil.getSessionFactory().openSession();
      session.beginTransaction();
    } catch (Exception e) {
      if (session != null && session.isOpen()) {
        session.close();
      }
      return ReturnCV.RUNTIME;
    }
    ReturnCV cv;
    // Each insert overwrites id and updates leave it unchanged, so the result carries the id of
    // the last inserted record, or null if every record present was an update.
    Serializable id = null;

    if (dataMap.getTyScheduleUsage() != null) {
      TyScheduleUsage tyScheduleUsage = dataMap.getTyScheduleUsage();
      tyScheduleUsage.setPatient(patient);

      try {
        // An existing schedule is merged field by field: the stored row is loaded and only fields
        // that are non-null on the incoming object overwrite it, so a partial update leaves the
        // other stored fields as they were.
        if (tyScheduleUsage.getTsuUid() != null)// 更新
        {
          // If no row has this tsuUid, the null result makes the next call on it throw, which is
          // caught below as SAVE_FAILED.
          TyScheduleUsage tyScheduleUsage_tmp = (TyScheduleUsage) HibernateUtil.get(
              TyScheduleUsage.class, Restrictions.eq("tsuUid", tyScheduleUsage.getTsuUid()));// 避免使用session.get()
          if (tyScheduleUsage.getBreakfastMeat() != null)
            tyScheduleUsage_tmp.setBreakfastMeat(tyScheduleUsage.getBreakfastMeat());

          if (tyScheduleUsage.getBreakfastOnTime() != null)
            tyScheduleUsage_tmp.setBreakfastOnTime(tyScheduleUsage.getBreakfastOnTime());

          if (tyScheduleUsage.getDinnerOnTime() != null)
            tyScheduleUsage_tmp.setDinnerOnTime(tyScheduleUsage.getDinnerOnTime());

          if (tyScheduleUsage.getDinnerVegetarian() != null)
            tyScheduleUsage_tmp.setDinnerVegetarian(tyScheduleUsage.getDinnerVegetarian());

          if (tyScheduleUsage.getLunchOnTime() != null)
            tyScheduleUsage_tmp.setLunchOnTime(tyScheduleUsage.getLunchOnTime());

          if (tyScheduleUsage.getSleepOnTime() != null)
            tyScheduleUsage_tmp.setSleepOnTime(tyScheduleUsage.getSleepOnTime());

          if (tyScheduleUsage.getScore() != null)
            tyScheduleUsage_tmp.setScore(tyScheduleUsage.getScore());
          tyScheduleUsage_tmp.setPatient(patient);
          session.update(tyScheduleUsage_tmp);
        } else
          id = session.save(tyScheduleUsage);
      } catch (Exception e) {
        // Every failure branch clears and closes the session and returns without committing the
        // transaction, so the records handled earlier in this call stay uncommitted.
        session.clear();
        session.close();
        log.error("SA_save_tyScheduleUsage", e);
        return ReturnCV.SAVE_FAILED;
      }
    }

    if (dataMap.getGlucose() != null) {
      Glucose glucose = dataMap.getGlucose();
      glucose.setPatient(patient);
      try {
        // Unlike the schedule and vitals branches, no stored row is loaded and merged first; the
        // incoming object itself is passed to update.
        if (glucose.getGluUid() != null)// 更新
          session.update(glucose);
        else
          id = session.save(glucose);
      } catch (Exception e) {
        session.clear();
        session.close();
        log.error("SA_save_glucose", e);
        return ReturnCV.SAVE_FAILED;
      }
    }

    if (dataMap.getChineseMedicineUsage() != null) {
      List<ChineseMedicineUsage> list = dataMap.getChineseMedicineUsage();
      for (ChineseMedicineUsage chineseMedicineUsage : list) {
        try {
        // The usage's medicine is replaced by the stored one looked up by its UID, so the saved
        // usage refers to the persisted medicine rather than the incoming copy; a usage with a
        // null medicine throws here and ends in SAVE_FAILED.
        ChineseMedicine chineseMedicine = (ChineseMedicine) HibernateUtil.get(ChineseMedicine.class,
            Restrictions.eq("cmUid", chineseMedicineUsage.getChineseMedicine().getCmUid()));// 避免使用session.get()
        // 保障传来的dataMap
        // 里的值与数据库同步
        chineseMedicineUsage.setChineseMedicine(chineseMedicine);
        chineseMedicineUsage.setPatient(patient);
          if (chineseMedicineUsage.getCmuUid() != null)// 由于没有提供update方法所以已有的也不更新
            session.update(chineseMedicineUsage);
          else
            id = session.save(chineseMedicineUsage);
        } catch (Exception e) {
          session.clear();
          session.close();
          log.error("SA_save_cmu", e);
          return ReturnCV.SAVE_FAILED;
        }
      }
    }

    if (dataMap.getExercise() != null) {
      Exercise exercise = dataMap.getExercise();
      exercise.setPatient(patient);
      try {
        if (exercise.getExUid() != null)// 更新
          session.update(exercise);
        else
          id = session.save(exercise);
      } catch (Exception e) {
        session.clear();
        session.close();
        log.error("SA_save_exercise", e);
        return ReturnCV.SAVE_FAILED;
      }
    }

    if (dataMap.getInsulinUsage() != null) {
      List<InsulinUsage> list = dataMap.getInsulinUsage();
      for (InsulinUsage insulinUsage : list) {
        try {
        // Same lookup as for Chinese medicine: the stored insulin replaces the incoming one, and a
        // null insulin ends in SAVE_FAILED.
        Insulin insulin = (Insulin) HibernateUtil.get(Insulin.class,
            Restrictions.eq("insUid", insulinUsage.getInsulin().getInsUid()));// 避免使用session.get()
        // 保障传来的dataMap
        // 里的值与数据库同步
        insulinUsage.setInsulin(insulin);
        insulinUsage.setPatient(patient);
          if (insulinUsage.getIuUid() != null)// 由于没有提供update方法所以已有的也不更新
            session.update(insulinUsage);
          else
            id = session.save(insulinUsage);
        } catch (Exception e) {
          session.clear();
          session.close();
          log.error("SA_save_ins", e);
          return ReturnCV.SAVE_FAILED;
        }
      }
    }

    if (dataMap.getSpecialFoodUsage() != null) {
      List<SpecialFoodUsage> list = dataMap.getSpecialFoodUsage();
      for (SpecialFoodUsage specialFoodUsage : list) {
        specialFoodUsage.setPatient(patient);
        try {
          // A usage without recTime aborts the whole call with ILLEGAL_PARAMETER, because the
          // search window is derived from it.
          if (specialFoodUsage.getRecTime() != null) {
            // The window searched for the patient's existing usages runs from QueryTime's start
            // time to its end time for the record's date.
            QueryTime queryTime = new QueryTime(
                new Date(specialFoodUsage.getRecTime().getTime()));
            SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            List<SpecialFoodUsage> list_cri = new ArrayList<SpecialFoodUsage>();
            // 由于没有提供update方法所以已有的不更新，只能删除再插入
            if (specialFoodUsage.getSpecialFood() == null) {// 清零
              Criteria criteria = session.createCriteria(SpecialFoodUsage.class);
              criteria.add(Restrictions.between("recTime", queryTime.getStartTime(),
                  queryTime.getEndTime()));
              criteria.add(Restrictions.eq("patient.patientUid", specialFoodUsage.getPatient()
                  .getPatientUid()));
              list_cri = criteria.list();// 组合条件查询
              if (!list_cri.isEmpty())// 该时间段内有记录，先删除该记录
              {
                for (SpecialFoodUsage specialFoodUsage2 : list_cri)
                  session.delete(specialFoodUsage2);
              }
              id = session.save(specialFoodUsage);
            } else// 记录新的或能更新的
            {
              // When a food is given, nothing is written if a usage of that same food already
              // exists in the window. Otherwise any reset usages in the window are deleted and the
              // new one is saved. For example, saving food 5 into a window holding a reset row and
              // a food 3 row deletes the reset row, keeps food 3 and adds food 5.
              Criteria criteria = session.createCriteria(SpecialFoodUsage.class);
              criteria.add(Restrictions.between("recTime", queryTime.getStartTime(),
                  queryTime.getEndTime()));
              criteria.add(Restrictions.eq("patient.patientUid", specialFoodUsage.getPatient()
                  .getPatientUid()));
              criteria.add(Restrictions.eq("specialFood.sfUid", specialFoodUsage.getSpecialFood()
                  .getSfUid()));

              list_cri.clear();
              list_cri = criteria.list();
              if (list_cri.isEmpty()) {
                criteria = session.createCriteria(SpecialFoodUsage.class);
                criteria.add(Restrictions.between("recTime", queryTime.getStartTime(),
                    queryTime.getEndTime()));
                criteria.add(Restrictions.eq("patient.patientUid", specialFoodUsage.getPatient()
                    .getPatientUid()));
                criteria.add(Restrictions.isNull("specialFood"));

                list_cri.clear();
                list_cri = criteria.list();
                if (!list_cri.isEmpty()) {
                  for (SpecialFoodUsage sfu : list_cri)
                    session.delete(sfu);
                }
                // The stored SpecialFood found by sfUid replaces the incoming one before saving,
                // keeping the reference in step with the database.
                SpecialFood specialFood = (SpecialFood) HibernateUtil.get(SpecialFood.class,
                    Restrictions.eq("sfUid", specialFoodUsage.getSpecialFood().getSfUid()));// 避免使用session.get()
                // 保障传来的dataMap
                // 里的值与数据库同步
                specialFoodUsage.setSpecialFood(specialFood);
                id = session.save(specialFoodUsage);
              }
            }
          } else {
            // The session is closed here because the early return skips the commit and the finally
            // block below.
            session.clear();
            session.close();
            return ReturnCV.ILLEGAL_PARAMETER;
          }
        } catch (Exception e) {
          session.clear();
          session.close();
          log.error("SA_save_sfu", e);
          return ReturnCV.SAVE_FAILED;
        }
      }
    }

    if (dataMap.getVitals() != null) {
      Vitals vitals = dataMap.getVitals();
      vitals.setPatient(patient);
      try {
        // Vitals are merged like the schedule: only non-null weight, blood pressure, heart rate
        // and other values overwrite the stored row, and an unknown vitalsUid throws and ends in
        // SAVE_FAILED.
        if (vitals.getVitalsUid() != null) {
          Vitals vitals_tmp = (Vitals) HibernateUtil.get(Vitals.class,
              Restrictions.eq("vitalsUid", vitals.getVitalsUid()));// 避免使用session.get()
          // 保障传来的dataMap
          // 里的值与数据库同步
          if (vitals.getWeight() != null)
            vitals_tmp.setWeight(vitals.getWeight());

          if (vitals.getDiastolic() != null)
            vitals_tmp.setDiastolic(vitals.getDiastolic());

          if (vitals.getSystolic() != null)
            vitals_tmp.setSystolic(vitals.getSystolic());

          if (vitals.getHeartRate() != null)
            vitals_tmp.setHeartRate(vitals.getHeartRate());

          if (vitals.getOther() != null)
            vitals_tmp.setOther(vitals.getOther());
          vitals_tmp.setPatient(patient);
          session.update(vitals_tmp);
        } else
          id = session.save(vitals);
      } catch (Exception e) {
        session.clear();
        session.close();
        log.error("SA_save_vitals", e);
        return ReturnCV.SAVE_FAILED;
      }
    }

    if (dataMap.getWesternMedicineUsage() != null) {
      List<WesternMedicineUsage> list = dataMap.getWesternMedicineUsage();
      for (WesternMedicineUsage westernMedicineUsage : list) {
        try {
        // Same lookup as the other usages: the stored western medicine replaces the incoming one,
        // and a null medicine ends in SAVE_FAILED.
        WesternMedicine westernMedicine = (WesternMedicine) HibernateUtil.get(WesternMedicine.class,
            Restrictions.eq("wmUid", westernMedicineUsage.getWesternMedicine().getWmUid()));// 避免使用session.get()
        // 保障传来的dataMap
        // 里的值与数据库同步
        westernMedicineUsage.setWesternMedicine(westernMedicine);
        westernMedicineUsage.setPatient(patient);
          if (westernMedicineUsage.getWmuUid() != null)// 由于没有提供update方法所以已有的也不更新
            session.update(westernMedicineUsage);
          else
            id = session.save(westernMedicineUsage);
        } catch (Exception e) {
          session.clear();
          session.close();
          log.error("SA_save_wmu", e);
          return ReturnCV.SAVE_FAILED;
        }
      }
    }

    if (dataMap.getBloodReport() != null) {
      BloodReport bloodReport = dataMap.getBloodReport();
      bloodReport.setPatient(patient);
      try {
        if (bloodReport.getBrUid() != null)// 更新
          session.update(bloodReport);
        else
          id = session.save(bloodReport);
      } catch (Exception e) {
        session.clear();
        session.close();
        log.error("SA_save_br", e);
        return ReturnCV.SAVE_FAILED;
      }
    }

    if (dataMap.getUrineReport() != null) {
      UrineReport urineReport = dataMap.getUrineReport();
      urineReport.setPatient(patient);
      try {
        if (urineReport.getUrUid() != null)// 更新
          session.update(urineReport);
        else
          id = session.save(urineReport);
      } catch (Exception e) {
        session.clear();
        session.close();
        log.error("SA_save_ur", e);
        return ReturnCV.SAVE_FAILED;
      }
    }

    // The commit runs only after every present record has been handled; a commit failure rolls
    // back and returns SAVE_FAILED, and the finally block closes the session if it is still open.
    try {
      session.getTransaction().commit();
      cv = new ReturnCV(ErrorCode.OK, id);
    } catch (Exception ex) {
      session.getTransaction().rollback();
      log.error("DmDataInputManager.saveAllRecord: ", ex);
      session.close();
      return ReturnCV.SAVE_FAILED;
    } finally {
      if (session != null && session.isOpen()) {
        session.close();
      }
    }
    return cv;
  }

}
