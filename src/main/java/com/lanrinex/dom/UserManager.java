/*
 * Account and patient operations run through Hibernate: creating accounts keyed by phone, changing
 * passwords, logging in, listing users, storing portraits, naming accounts, creating patients with
 * a medical record, and redeeming VIP codes. Most methods go through HibernateUtil helpers with
 * criteria or native SQL and turn each outcome into a ReturnCV code. logIn and createPatient open
 * and close their own sessions instead. Accounts and patients are joined by the patient's account
 * link (account.accUid property, account_acc_uid column), so many methods first resolve one side
 * of that link before touching the other.
 */
package com.lanrinex.dom;

import com.lanrinex.adminPage.UserInfo;
import com.lanrinex.api.ErrorCode;
import com.lanrinex.api.ReturnCV;
import com.lanrinex.api.Role;
import com.lanrinex.api.UserManagerMBean;
import com.lanrinex.common.Account;
import com.lanrinex.orm.MedicalRecord;
import com.lanrinex.orm.Patient;
import com.lanrinex.orm.ReportImage;
import com.lanrinex.orm.VipCode;
import com.lanrinex.util.HibernateUtil;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class UserManager implements UserManagerMBean {
	private final static Logger log=Logger.getLogger(UserManager.class);
    @Override
	public ReturnCV createUser(String phone, String password) {
        ReturnCV cv;
        if(phone!=null && password!=null){
            Object object=null;
            try {
                // If the lookup throws, the method returns RUNTIME before any save, so a database
                // error is not mistaken for a free phone number.
                object=HibernateUtil.get(Account.class,Restrictions.eq("phone", phone));
            } catch (Exception e) {
                log.error("getAccountError",e);
                return ReturnCV.RUNTIME;
            }
            if(object!=null){
                // An account already holding this phone makes the phone act as a unique key for
                // creation.
                cv=new ReturnCV(ErrorCode.CREATE_EXISTING_OBJECT);
            }else{
                Account account=new Account(phone,password);
                Serializable oid=null;
                try {
                    oid=HibernateUtil.save(account);
                } catch (Exception e) {
                    log.error("saveAccountError", e);
                }
                // A save that threw leaves oid null, so the caught failure is reported as
                // SAVE_FAILED instead of propagating.
                cv=(oid!=null) ? new ReturnCV(ErrorCode.OK, oid) : ReturnCV.SAVE_FAILED;
            }
        }else{
            cv=ReturnCV.ILLEGAL_PARAMETER;
        }
        return cv;
	}


    /**
       * update the password
       *
       * @param phone: the phone number of the account
       * @param password: the new password
       * @return ReturnCV
       */
	@Override
	public ReturnCV updatePassword(String phone, String password) {
        ReturnCV cv;
        if(phone!=null && password!=null){
            boolean ok=false;
            try {
                Account account=(Account)HibernateUtil.get(Account.class, Restrictions.eq("phone", phone));
                if(account==null){
                    return ReturnCV.OBJECT_NOT_EXIST;
                }
                // The unchanged-password case is reported separately with UPDATE_SAME_PWD and
                // nothing is written; a null stored password would throw here and end as
                // UPDATE_FAILED through the catch.
                if (account.getPassword().equals(password))
                	return new ReturnCV(ErrorCode.UPDATE_SAME_PWD);
                account.setPassword(password);
                ok=HibernateUtil.update(account);
            } catch (Exception e) {
                log.error("updatePassword", e);
            }
            // ok stays false when anything in the try block throws, so every caught failure maps
            // to UPDATE_FAILED.
            cv=ok ? ReturnCV.OK : ReturnCV.UPDATE_FAILED;
        }else{
            cv=ReturnCV.ILLEGAL_PARAMETER;
        }
        return cv;
	}

    /**
       * LogIn by using phone number and password
       *
       * @param phone: the phone number of the account
       * @param password: the password
       * @return ReturnCV holding the account id and, if present, the patient id
       */
    @Override
	public ReturnCV logIn(String phone, String password) {
        ReturnCV cv;
        if(phone!=null && password!=null){
            Session session=null;
            try {
                session=HibernateUtil.getSessionFactory().openSession();
                Criteria criteria=session.createCriteria(Account.class);
                criteria.add(Restrictions.eq("phone",phone));
                // Only two columns are fetched, so each row is an Object[] with the password at
                // index 0 and accUid at index 1.
                ProjectionList plist=Projections.projectionList();
                plist.add(Projections.property("password"));
                plist.add(Projections.property("accUid"));
                criteria.setProjection(plist);
                List<Object[]> list2=criteria.list();
                if(list2.isEmpty()){
                    return ReturnCV.OBJECT_NOT_EXIST;
                }
                
                // Only the first matching row is used; the id goes through toString so the
                // projected numeric type does not matter.
                Long aid = Long.valueOf(list2.get(0)[1].toString());
                // The result map always carries "aid" and gains "pid" only when a patient
                // references the account, e.g. account 7 with patient 12 yields {aid=7, pid=12}.
                HashMap<String,Long> map = new HashMap<String, Long>();
                map.put("aid",aid);
                String pwd=(String)list2.get(0)[0];
                if(password.equals(pwd)){
                    Patient patient=(Patient) HibernateUtil.get(Patient.class, Restrictions.eq("account.accUid", list2.get(0)[1]));
                    if(patient==null){
                        return new ReturnCV(ErrorCode.OK,map);
                    }else{
                        map.put("pid",patient.getPatientUid());
                        return new ReturnCV(ErrorCode.OK,map);
                    }
                }else{
                    return new ReturnCV(ErrorCode.PWD_NOT_MATCH);
                }
                
            } catch (Exception e) {
                log.error("logIn", e);
            }finally{
                // The finally block closes the session on every path, including the early returns
                // inside the try block.
                if(session!=null && session.isOpen()){
                    session.close();
                }
            }
            // Reached only after an exception, since every path through the try block returns.
            cv = ReturnCV.RUNTIME;
        }else{
            cv=ReturnCV.ILLEGAL_PARAMETER;
        }
		return cv;
	}

    /**
     * Loads every account, then runs one query per account and keeps only accounts with at least
     * one patient row; the id is returned as a string.
     */
    public List<UserInfo> listUserInfo() {
        Class<Account> c = Account.class;
        String sql = "SELECT * FROM u_account";
        List<Account> list = HibernateUtil.list(c,sql);
        List<UserInfo> resu = new ArrayList<UserInfo>();
        for(int i = 0; i < list.size(); i++){
            Account account = list.get(i);
            String sqlQuery = "select p_uid from u_patient where account_acc_uid = "+account.getAccUid();
            List l = HibernateUtil.executeSqlQuery(sqlQuery);
            if(l.size()==0) {
                continue;
            }
            UserInfo userinfo = new UserInfo();
            userinfo.setUserId(account.getAccUid()+"");
            userinfo.setUsername(account.getUsername());
            userinfo.setPhone(account.getPhone());
            resu.add(userinfo);
        }
        return resu;
    }

    public Long getPidByUid(Long uid){
    	String sql = "SELECT p_uid FROM u_patient WHERE account_acc_uid="+uid;
    	List<Long> list = HibernateUtil.executeSqlQuery(sql);
    	// Returns the first patient id for the account, or null when the account has no patient.
    	return list.size()==0?null:list.get(0);
    }

    @Override
	public ReturnCV setPortrait(Long PID, byte[] portrait, String path) {
    	
        Class c = Account.class;
        // The patient's account is found first, because the portrait path is stored on the account
        // as well as on the image row.
        String sqlQuery = "SELECT account_acc_uid FROM u_patient WHERE p_uid = "+ PID;
        List<Long> list = HibernateUtil.executeSqlQuery(sqlQuery);
        if(list.isEmpty()){
            return ReturnCV.OBJECT_NOT_EXIST;
        }
        // The native query value is converted through its string form so it becomes a Long
        // whatever numeric type the driver returns.
        Account account = (Account) HibernateUtil.get(c, Restrictions.eq("accUid", Long.parseLong(String.valueOf(list.get(0)))));
        account.setPortraitUrl(path);
        // The returned code reflects only the image save or update below, not this account write.
        HibernateUtil.update(account);

        Patient patient = (Patient)HibernateUtil.get(Patient.class, Restrictions.eq("patientUid", PID));
        String sql = "SELECT p_uid from m_report_image where p_uid="+PID+" and type='portrait'";
        List list2 = HibernateUtil.executeSqlQuery(sql);
        ReturnCV cv=null;
        // At most one portrait row per patient is kept: with none, a new image of type "portrait"
        // is saved; otherwise the existing one is fetched by patient and type and overwritten.
        if(list2.size()==0){
            ReportImage ri = new ReportImage();
            ri.setImagePath(path);
            ri.setImage(portrait);
            ri.setPatient(patient);
            ri.setType("portrait");
            cv=HibernateUtil.saveOrUpdate(ri)?ReturnCV.OK:ReturnCV.UPDATE_FAILED;
        }else{
            ReportImage ri = (ReportImage) HibernateUtil.get(ReportImage.class, Restrictions.and(Restrictions.eq("patient.patientUid", PID), Restrictions.eq("type", "portrait")));
            ri.setImage(portrait);
            ri.setImagePath(path);
            cv=HibernateUtil.update(ri)?ReturnCV.OK:ReturnCV.UPDATE_FAILED;
        }
        return cv;
    }

    public boolean isExists(String phone){
        return HibernateUtil.get(Account.class, Restrictions.eq("phone",phone))!=null;
    }

	@Override
	public ReturnCV setUserName(Long accountID, String username) {
        Account account = getAccountById(accountID);
        account.setUsername(username);
        boolean ret = HibernateUtil.update(account);
        return ret ? ReturnCV.OK : ReturnCV.UPDATE_FAILED;
	}

	@Override
	public ReturnCV usernameExists(String username) {
        Object o = getAccountByUsername(username);
        // OK means the username is taken; OBJECT_NOT_EXIST means it is free.
        return o==null?ReturnCV.OBJECT_NOT_EXIST:ReturnCV.OK;
	}

    public Account getAccountById(Long accountId){
        return (Account)HibernateUtil.get(Account.class, Restrictions.eq("accUid",accountId));
    }

    public Account getAccountByUsername(String username){
        return (Account)HibernateUtil.get(Account.class, Restrictions.eq("username",username));
    }

    /**
     * -108 有病人属性了
     * -109 account不存在
     * @param accountID
     * @param role
     */
	@Override
	public ReturnCV createPatient(Long accountID, Role role) {
		// Role update, patient insert and medical record insert share one transaction, so the
		// commit persists all three together and any rollback discards all of them.
		ReturnCV cv;

		Session session = null;
		try {
			session = HibernateUtil.getSessionFactory().openSession();
			session.beginTransaction();
			Account account = session.get(Account.class, accountID);

			if(account == null){
				session.getTransaction().rollback();
				session.close();
				cv = new ReturnCV(ErrorCode.OBJECT_NOT_EXIST);
				return cv;
			}

			// to see if the account has already been associated with a patient
			Patient patient = (Patient) HibernateUtil.get(Patient.class, Restrictions.eq("account.accUid", accountID));
			if (patient == null) {

				Patient newPatient = new Patient();
				newPatient.setAccount(account);

				// account 设置role
				account.setRole(role);
				session.update(account);
				{
				  // A null id from either save rolls back the whole transaction and returns
				  // SAVE_FAILED or CREATE_MR_FAILED.
				  Serializable patientId=session.save(newPatient);
				  if(patientId==null){
					  session.getTransaction().rollback();
					  session.close();
					  cv= new ReturnCV(ErrorCode.SAVE_FAILED);
				  }else{
					  MedicalRecord mr=new MedicalRecord();
					  mr.setPatient(newPatient);
					  Serializable mrid=session.save(mr);
					  if(mrid==null){
						  session.getTransaction().rollback();
						  session.close();
						  cv= new ReturnCV(ErrorCode.CREATE_MR_FAILED);
					  }else{
						  session.getTransaction().commit();
						  session.close();
						  // On success the new patient id is returned as the payload.
						  cv= new ReturnCV(ErrorCode.OK, patientId);
					  }
				  }
				}
				return cv;

			} else {
				session.getTransaction().rollback();
				session.close();
				cv = new ReturnCV(ErrorCode.CREATE_EXISTING_OBJECT);
				return cv;
			}
        } catch (Exception e) {
            // Any exception rolls back the open transaction and reports SAVE_FAILED.
            if(session!=null){
                session.getTransaction().rollback();
                session.close();
            }
            log.error("UserManager.createPatient", e);
            cv= new ReturnCV(ErrorCode.SAVE_FAILED);
            return cv;
        }
	}


	private Serializable createMedicalRecord(Long patientID) {
		MedicalRecord medicalRecord = new MedicalRecord();
		// The Patient holds only the id, so the record points at an existing patient row; the
		// record is committed at once in its own session.
		Patient patient = new Patient();
		Session session;
		session = HibernateUtil.getSessionFactory().openSession();
		session.beginTransaction();
		patient.setPatientUid(patientID);
		medicalRecord.setPatient(patient);

		Serializable mrid = session.save(medicalRecord);
		session.getTransaction().commit();
		session.close();

		return mrid;
	}

	@Override
	public ReturnCV setVIP(String vipNum, Long patientID, Integer vipLevel) {
		// Checks run in order: patient exists, code exists, not expired, not yet used. Only when
		// all pass is the level set and the code consumed; cv stays null if anything throws.
		ReturnCV cv=null;
		try {
			Patient patient = (Patient) HibernateUtil.get(Patient.class, Restrictions.eq("patientUid", patientID));
			// patient does not exist
			if (patient == null) {
				cv = new ReturnCV(ErrorCode.NO_PATIENT);
			} else {
				// The code is uppercased before lookup, so "ab12" and "AB12" find the same stored
				// code.
				VipCode vipCode = (VipCode) HibernateUtil.get(VipCode.class, Restrictions.eq("vipCode", vipNum.toUpperCase()));
				// check the existence --- vip_code does not exist
				if (vipCode == null) {
					cv = new ReturnCV(ErrorCode.VIP_NOT_EXIST);
				} else {
					Timestamp currentTime = new Timestamp(System.currentTimeMillis());
					// check the expiration of vip
					if (currentTime.after(vipCode.getExpiredTime())) {
						cv = new ReturnCV(ErrorCode.VIP_EXPIRED);
					} else {
						if (vipCode.getUsedFlag()) {
							cv = new ReturnCV(ErrorCode.VIP_USED);
						} else {
							patient.setViplevel(vipLevel);
							// Patient and code are written in separate updates, not one
							// transaction.
							HibernateUtil.update(patient);
							vipCode.setPatient(patient);
							vipCode.setUsedFlag(Boolean.TRUE);
							vipCode.setUsedTime(new Timestamp(System.currentTimeMillis()));

							HibernateUtil.update(vipCode);
							cv = new ReturnCV(ErrorCode.OK);
						}
					}
				}
			}
		} catch (Exception e) {
			log.error("UserManager.setVIP", e);
		}
		return cv;
	}

}
