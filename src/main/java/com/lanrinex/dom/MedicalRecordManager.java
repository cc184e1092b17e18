/*
 * Stores, partially updates and reads back patient, medical-record, account and treatment-stage
 * data, each reply wrapped in a ReturnCV. Rows are found through HibernateUtil by patient uid, and
 * native SQL handles the account table and the mapping between patient and account uids. The save
 * methods insert when the uid is null and update otherwise. The single-field updaters accept only
 * a fixed set of field names, and updatePatientInfo copies the non-null properties of incoming
 * objects onto the loaded ones by reflection. The read methods build HashMaps holding only the
 * non-null values, and getPortraitAndName and getCommonInfo resolve the account uid through
 * getUidByPid first.
 */
package com.lanrinex.dom;

import com.lanrinex.api.ErrorCode;
import com.lanrinex.api.MedicalRecordMBean;
import com.lanrinex.api.ReturnCV;
import com.lanrinex.common.Account;
import com.lanrinex.orm.MedicalRecord;
import com.lanrinex.orm.Patient;
import com.lanrinex.orm.TreatmentStage;
import com.lanrinex.util.HibernateUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.LongType;

public class MedicalRecordManager implements MedicalRecordMBean {

	private static final org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(MedicalRecordManager.class);

	@Override
	public ReturnCV saveOrUpdatePatient(Patient patient) {
		// A null uid marks a new patient, which is inserted. Otherwise the stored row must exist
		// before the update runs.
		if (patient.getPatientUid() == null) {
		if (HibernateUtil.save(patient) == null)
			return ReturnCV.SAVE_FAILED;
		}
		else
		{
		Patient patient_old=(Patient) HibernateUtil.get(Patient.class, Restrictions.eq("patientUid", patient.getPatientUid()));
		if (patient_old == null)
			return ReturnCV.NO_RECORD;
		// The account is replaced by a bare Account carrying only the stored account uid, so the
		// update keeps the patient linked to its existing account whatever account the caller
		// sent.
		Account acc=new Account();
		acc.setAccUid(patient_old.getAccount().getAccUid());
		patient.setAccount(acc);	
		if(!HibernateUtil.update(patient))
			return new ReturnCV(ErrorCode.UPDATE_FAILED, patient.getPatientUid());
		}
		return new ReturnCV(ErrorCode.OK, patient.getPatientUid());
	}

	@Override
	public ReturnCV saveOrUpdateMedicalRecord(MedicalRecord mr) {
		// This follows the same insert-or-update rule as for patients, but nothing checks that the
		// row exists before the update. Failure is known only from the boolean that
		// HibernateUtil.update returns.
		if (mr.getMrUid() == null) {
			if(HibernateUtil.save(mr) == null)
				return ReturnCV.SAVE_FAILED;
		}else{
			if (!HibernateUtil.update(mr)) 
				return new ReturnCV(ErrorCode.UPDATE_FAILED, mr.getMrUid());
		}
			
		return new ReturnCV(ErrorCode.OK, mr.getMrUid());
	}

	@Override
	public ReturnCV updateMedicalRecordField(Long patientUid, String fieldName, Object fieldValue) {
		
			// The record is found by its owning patient's uid through the "patient.patientUid"
			// association path, not by the record's own uid.
			MedicalRecord mr=(MedicalRecord) HibernateUtil.get(MedicalRecord.class, Restrictions.eq("patient.patientUid", patientUid));
			if(mr==null) return ReturnCV.NO_RECORD;
			// Numeric fields parse the string form of fieldValue, so both "172.5" and a Double
			// work, while a non-numeric string makes Double.valueOf throw out of this method.
			// Names that are not listed return ILLEGAL_PARAMETER before anything is written.
			if(fieldName.equals("mrHeight"))mr.setMrHeight(Double.valueOf(fieldValue.toString()));
			else if(fieldName.equals("bloodType"))mr.setBloodType(fieldValue.toString());
			else if(fieldName.equals("diabetesType"))mr.setDiabetesType(fieldValue.toString());
			else if(fieldName.equals("diabetesYears"))mr.setDiabetesYears(Double.valueOf(fieldValue.toString()));
			else if(fieldName.equals("allergy"))mr.setAllergy(fieldValue.toString());
			else if(fieldName.equals("infectiousDiseases"))mr.setInfectiousDiseases(fieldValue.toString());
			else return ReturnCV.ILLEGAL_PARAMETER;
			
			boolean ret;			//更新
			ret = HibernateUtil.update(mr);
			if (ret) return ReturnCV.OK;
		return ReturnCV.UPDATE_FAILED;
	}

	@Override
	public ReturnCV updatePatientField(Long pid, String fieldName, Object fieldValue) {
		
			Patient p=(Patient) HibernateUtil.get(Patient.class, Restrictions.eq("patientUid", pid));
			if(p==null) return ReturnCV.NO_RECORD;
			// Only "PName", "gender" and "birthday" are accepted, and the comparison is
			// case-sensitive.
			if(fieldName.equals("PName"))p.setPName(fieldValue.toString());
			else if(fieldName.equals("gender"))p.setGender(fieldValue.toString());
			else if(fieldName.equals("birthday")){
				try {
					// fieldValue must be a String in yyyy-MM-dd form. For example, "1980-03-15"
					// becomes a java.sql.Date at local midnight. SimpleDateFormat is lenient by
					// default, so "1980-13-01" rolls over to January 1981 instead of failing.
					java.sql.Date day=new java.sql.Date(new SimpleDateFormat("yyyy-MM-dd").parse((String)fieldValue).getTime());
					p.setBirthday(day);
				} catch (ParseException e) {
					log.error("MedicalRecordManager.updatePatientField: ParseException",e);
					return ReturnCV.ILLEGAL_PARAMETER;
				}
			}
			else return ReturnCV.ILLEGAL_PARAMETER;
			
			boolean ret;			//更新
			ret = HibernateUtil.update(p);
			if (ret) return ReturnCV.OK;
		return ReturnCV.UPDATE_FAILED;
	}

	@Override
	public ReturnCV updateAccountField(Long pid, String fieldName, Object fieldValue) {
		
		/* 列名无法作为参数绑定，只允许合法的标识符 */
		if (fieldName == null || !fieldName.matches("[A-Za-z_][A-Za-z0-9_]*"))
			return ReturnCV.ILLEGAL_PARAMETER;
		// The value is bound as a string, so the database converts it to the column's type. pid is
		// a Long, so its text is digits or "null". A null pid matches no rows, and the method
		// still returns OK.
		String sql="UPDATE u_account SET "+fieldName+" = :value WHERE acc_uid IN (SELECT account_acc_uid FROM u_patient WHERE p_uid = "+pid+")";
		Session session = null;
		try {
			session = HibernateUtil.getSessionFactory().openSession();
			// The update runs in its own session and transaction. Any exception returns
			// UPDATE_FAILED, and the finally block closes the session on every path.
			Transaction tx = session.beginTransaction();
			session.createSQLQuery(sql).setString("value", String.valueOf(fieldValue)).executeUpdate();
			tx.commit();
		} catch (Exception ee) {
			log.error("MedicalRecordManager.updateAccountField", ee);
			return ReturnCV.UPDATE_FAILED;
		} finally {
			if (session != null && session.isOpen()) {
				session.close();
			}
		}
		
		return ReturnCV.OK;
	}

	
	  @Override
	  public ReturnCV getPortraitAndName(Long pid){ 
		  // The account uid is resolved first, and a NO_RECORD reply is passed straight back to
		  // the caller.
		  ReturnCV ret=this.getUidByPid(pid); 
		  if(ret!=null&&!ret.getCode().equals(ErrorCode.NO_RECORD)){ 
			  Long uid=(Long)ret.getValue(); 
			  Account acc=this.getAccountByAccountID(uid); 
			  Patient pat=this.getPatientByPatientID(pid); 
			  // The map gets "portraitUrl" and "pname" only when they are non-null, so a client
			  // may receive an empty map.
			  Map map=new HashMap(); 
			  if(acc.getPortraitUrl()!=null)map.put("portraitUrl", acc.getPortraitUrl());
			  if(pat.getPName()!=null)map.put("pname", pat.getPName());
			  ret=new ReturnCV(); 
			  ret.setValue(map); 
			  ret.setCode(ErrorCode.OK);
			  }
		  return ret; 
	  }
	 
	 /**
	  * Merges a partial Patient, and optionally a partial MedicalRecord, onto the stored rows. A
	  * null patient, null uid or unknown patient returns ILLEGAL_PARAMETER.
	  */
	 @Override
	public ReturnCV updatePatientInfo(Patient patient, MedicalRecord mr) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		if(patient != null){
			Long pid = patient.getPatientUid();
				if(pid != null){
				
					/*获取原有的病人信息*/
					Patient p_old = (Patient) HibernateUtil.get(Patient.class, Restrictions.eq("patientUid", pid));
					if(p_old != null){

						// A copy of the loaded patient is taken before the merge, so the catch
						// block can write the earlier values back.
						Patient patient_tmp = new Patient();
						copyPatientFields(p_old, patient_tmp);
						// For each declared field, the getter "get" plus the capitalised name is
						// called, so "gender" calls getGender. Only non-null values overwrite the
						// stored field, which means a field cannot be cleared through this method.
						// A field without a matching getter throws NoSuchMethodException to the
						// caller. serialVersionUID becomes "SerialVersionUID" and is skipped.
						Field[] field_patient = patient.getClass().getDeclaredFields();
						for(int i=0;i<field_patient.length;i++)
						{
							String name = field_patient[i].getName();	//name为属性名
							name = name.substring(0, 1).toUpperCase() + name.substring(1);	//将属性名首字母大写 
							if(name.equals("SerialVersionUID"))
								continue;
							Method m = patient.getClass().getMethod("get"+name);	//调用getter方法获取属性值
	                        Object value = m.invoke(patient); 
							if(value != null){		/*防止出现上传数据时有遗漏的部分，影响整体更新*/
								field_patient[i].setAccessible(true);
								field_patient[i].set(p_old, value);
							}
						}

						MedicalRecord mr_old = null;
						if(mr != null){
							mr_old = (MedicalRecord) HibernateUtil.get(MedicalRecord.class, Restrictions.eq("patient.patientUid", pid));
							// When the patient has no record yet, an empty one linked to the
							// incoming patient object is saved first, so the merged record has a
							// row to update.
							if(mr_old == null){
								mr_old = new MedicalRecord();
								mr_old.setPatient(patient);
								HibernateUtil.save(mr_old);
							}

							Field[] field_mr = mr.getClass().getDeclaredFields();
							for(int i=0;i<field_mr.length;i++)
							{
								String name = field_mr[i].getName();	//name为属性名
								name = name.substring(0, 1).toUpperCase() + name.substring(1);	//将属性名首字母大写 
								if(name.equals("SerialVersionUID"))
									continue;
								Method m = mr.getClass().getMethod("get"+name);	//调用getter方法获取属性值
		                        Object value = m.invoke(mr);
								if(value != null){		/*防止出现上传数据时有遗漏的部分，影响整体更新*/
									field_mr[i].setAccessible(true);
									field_mr[i].set(mr_old, value);
								}
							}

						}
						
						// The record is updated only after the patient update succeeds. If the
						// record update returns false, the patient's changes stay written.
						try {		/*更新*/
							boolean ret = HibernateUtil.update(p_old);
							if(ret){
								if (mr != null) {
									ret = HibernateUtil.update(mr_old);
									if (ret)
										return ReturnCV.OK;
									else
										return ReturnCV.UPDATE_FAILED;
								} else {
										return ReturnCV.OK;
								}
							}
							else
								return ReturnCV.UPDATE_FAILED;
						} catch (Exception e) {
							// The pre-merge copy is written back only when an exception is thrown,
							// not when an update returns false.
							HibernateUtil.update(patient_tmp);
							log.error("MedicalRecordManager.updatePatientInfo ", e);
							return ReturnCV.UPDATE_FAILED;
						}

							
					}else
						return new ReturnCV(ErrorCode.ILLEGAL_PARAMETER);

				}else
					return new ReturnCV(ErrorCode.ILLEGAL_PARAMETER);
		}
			return new ReturnCV(ErrorCode.ILLEGAL_PARAMETER);
	}

	/**
	 * Every instance field is copied by reference, the account included, so both objects share the
	 * same referenced objects.
	 */
	private static void copyPatientFields(Patient from, Patient to) throws IllegalAccessException {
		for (Field f : Patient.class.getDeclaredFields()) {
			if (Modifier.isStatic(f.getModifiers()))
				continue;
			f.setAccessible(true);
			f.set(to, f.get(from));
		}
	}

	@Override
	public ReturnCV getPatientInfo(Long pid, Integer type) {
		try{
			Patient patient = (Patient) HibernateUtil.get(Patient.class, Restrictions.eq("patientUid", pid));
			Map<String, Object> value = new HashMap<String, Object>();
			if(type == 1 || type ==0){

				/*获取病历数据*/
				Map<String, Object> v_mr = new HashMap<String, Object>();
				MedicalRecord medicalRecord = (MedicalRecord) HibernateUtil.get(MedicalRecord.class, Restrictions.eq("patient.patientUid", pid));
				
				if(medicalRecord == null)
					return ReturnCV.NO_RECORD;
				
				// mrUid is always present. The other record fields, and the patient's gender,
				// birthday, name and viplevel (under "vip"), are added only when non-null.
				v_mr.put("mrUid", medicalRecord.getMrUid()); 
										
				if(medicalRecord.getMrHeight() != null)
					v_mr.put("mrHeight", medicalRecord.getMrHeight());
				if(medicalRecord.getBloodType() != null)
					v_mr.put("bloodType", medicalRecord.getBloodType());
				if(medicalRecord.getDiabetesType() != null)
					v_mr.put("diabetesType", medicalRecord.getDiabetesType());
				if(medicalRecord.getDiabetesYears() != null)
					v_mr.put("diabetesYears", medicalRecord.getDiabetesYears());
				if(medicalRecord.getAllergy() != null)
					v_mr.put("allergy", medicalRecord.getAllergy());
				if(medicalRecord.getInfectiousDiseases() != null)
					v_mr.put("infectiousDiseases", medicalRecord.getInfectiousDiseases());
				if(patient.getGender() != null)
					v_mr.put("gender", patient.getGender());
				if(patient.getBirthday() != null)
					v_mr.put("birthday", patient.getBirthday());
				if(patient.getPName() != null)
					v_mr.put("pname", patient.getPName());
				if(patient.getViplevel() != null)
					v_mr.put("vip", patient.getViplevel());
				value.put("medicalRecord", v_mr);
			
			}
			if(type == 2 || type == 0 ){
				/*	获取治疗阶段	*/
				Map<String, Object> v_ts = new HashMap<String, Object>();
				TreatmentStage ts = (TreatmentStage) HibernateUtil.get(TreatmentStage.class, Restrictions.eq("patient.patientUid", pid));
				// With type 0, a missing treatment stage still returns OK with the medical-record
				// map alone. With type 2, it returns NO_RECORD.
				if(ts == null)	/* type 0 没有治疗阶段时只返回病历 */
					return type == 0 ? new ReturnCV(ErrorCode.OK, value) : ReturnCV.NO_RECORD;
				// Each stage date is sent as epoch milliseconds. A null date throws, is caught and
				// yields RUNTIME.
				v_ts.put("treatmentStart", ts.getTreatmentStart().getTime());
				v_ts.put("rehabStart", ts.getRehabStart().getTime());
				v_ts.put("monitorStart", ts.getMonitorStart().getTime());
				v_ts.put("recoverStart", ts.getRecoverStart().getTime());
				v_ts.put("recoverEnd", ts.getRecoverEnd().getTime());
				value.put("treatmentStage", v_ts);
			}else if(type != 1)
				return ReturnCV.ILLEGAL_PARAMETER;

			return new ReturnCV(ErrorCode.OK, value);

		}catch(Exception e){
			log.error("MedicalRecordManager.getPatientInfo", e);
		}

		return ReturnCV.RUNTIME;
	}
	
	@Override
	public ReturnCV getPidByUid(Long u_id) {
		String sqlQuery = "Select p_uid from u_patient where account_acc_uid = :acc_uid"; 
		List result = null;
		Session session = null;
		try {
		      session = HibernateUtil.getSessionFactory().openSession(); 
		      result=session.createSQLQuery(sqlQuery).addScalar("p_uid", LongType.INSTANCE) .setLong("acc_uid", u_id).list();
		    } catch (Exception ee) {
		     log.error("executeSqlQuery(String sqlQuery) err", ee);
		     return ReturnCV.RUNTIME;
		    } finally {
		       if (session != null && session.isOpen()) {
		       session.close();
		       }
		  }
		    return result.isEmpty()?ReturnCV.NO_RECORD:new ReturnCV(ErrorCode.OK,result.get(0));
		  }

	 @Override
	 public ReturnCV getUidByPid(Long p_id) {
		 String sqlQuery = "Select account_acc_uid from u_patient where p_uid = :p_uid"; 
		 List result = null;
		 Session session = null;
		 try {
		      session = HibernateUtil.getSessionFactory().openSession(); 
		      result=session.createSQLQuery(sqlQuery).addScalar("account_acc_uid", LongType.INSTANCE) .setLong("p_uid", p_id).list();
		  } catch (Exception ee) {
		     log.error("executeSqlQuery(String sqlQuery) err", ee);
		     return ReturnCV.RUNTIME;
		  } finally {
		       if (session != null && session.isOpen()) {
		       session.close();
		       }
		  }
		  return result.isEmpty()?ReturnCV.NO_RECORD:new ReturnCV(ErrorCode.OK,result.get(0));
		  }
	 
	 public Patient getPatientByPatientID (Long id){
		 return (Patient)  HibernateUtil.get(Patient.class, Restrictions.eq("patientUid", id));
	 }
	 
	 public Account getAccountByAccountID( Long id){
		 return (Account) HibernateUtil.get(Account.class, Restrictions.eq("accUid", id));
	 }

	@Override
	public ReturnCV getCommonInfo(Long pid) {
		Map<String, Object> value = new HashMap<String, Object>();
		try {
			Patient patient = (Patient) HibernateUtil.get(Patient.class, Restrictions.eq("patientUid", pid));
			Long accountID = (Long) getUidByPid(pid).getValue() ;
			Account account = (Account) HibernateUtil.get(Account.class, Restrictions.eq("accUid", accountID));
			TreatmentStage treatmentStage = (TreatmentStage) HibernateUtil.get(TreatmentStage.class,
					Restrictions.eq("patient.patientUid", pid));
			// Existence is checked only after all three lookups. A missing treatment stage is
			// allowed.
			if(patient==null||account==null)
				return ReturnCV.OBJECT_NOT_EXIST;
			String url = account.getPortraitUrl();
			if (url != null)
				value.put("portraitUrl", url);
			String pname= patient.getPName();
			if (pname!= null)
				value.put("pname", pname);
			
			// A missing VIP level is reported as 0.
			Integer VIP = patient.getViplevel();
			if(VIP == null)
				VIP = 0;
			value.put("VIP", VIP);
			
			// The label is chosen by the first boundary that today falls before: treatmentStart,
			// rehabStart, monitorStart, then recoverStart, and after all of them the last label.
			// recoverEnd is not consulted. For example, a today between rehabStart and
			// monitorStart gives "稳定期". On a boundary date, today counts as the later stage,
			// because the current time of day is compared.
			Date now_day=new Date(System.currentTimeMillis());
			if(treatmentStage == null){
				value.put("treatmentStage", "治疗前");
			}
			else{
				if(now_day.before(treatmentStage.getTreatmentStart()))value.put("treatmentStage", "治疗前");
				else if(now_day.before(treatmentStage.getRehabStart()))value.put("treatmentStage", "密集治疗期");
				else if(now_day.before(treatmentStage.getMonitorStart()))value.put("treatmentStage", "稳定期");
				else if(now_day.before(treatmentStage.getRecoverStart()))value.put("treatmentStage", "跟踪期");
				else value.put("treatmentStage", "康复期");
			}
		} catch (Exception e) {
			log.error("MedicalRecordManager.getCommonInfo", e);
			return ReturnCV.RUNTIME;
		}
		return new ReturnCV(ErrorCode.OK, value);
	}
}
