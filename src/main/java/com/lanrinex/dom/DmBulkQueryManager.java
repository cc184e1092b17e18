/*
 * Answers bulk queries for patients' records. The group query turns a patient group into its
 * patients' UIDs and passes them to the UID-list query, which filters the given record class by a
 * time range and UID membership. A separate method gathers each patient's daily records for one
 * day by calling the per-patient query manager, and keys the successful results by patient UID.
 */
package com.lanrinex.dom;

import com.lanrinex.api.DmBulkQueryMBean;
import com.lanrinex.api.ErrorCode;
import com.lanrinex.api.ReturnCV;
import com.lanrinex.orm.Patient;
import com.lanrinex.orm.PatientGroup;
import com.lanrinex.util.HibernateUtil;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class DmBulkQueryManager implements DmBulkQueryMBean {

  private static final Logger log = Logger.getLogger(DmBulkQueryManager.class);

  /**
   * 
   * 通过组号批量查询用户日常记录
   * 
   */
  @Override
  public List<?> listRecordByPatientGroup(Class<?> record, Long groupUid, Timestamp fromT,
      Timestamp toT) {

    // Returns null, not an empty list, when no group has this UID; an existing group with no
    // patients instead yields an empty list through listRecordByPatients.
    PatientGroup patientGroup = (PatientGroup) HibernateUtil.get(PatientGroup.class, groupUid);
    if (patientGroup != null) {
      List<Patient> patients = patientGroup.getPatients();
      List<Long> pUids = new ArrayList<Long>(patients.size());
      for (Patient patient : patients) {
        pUids.add(patient.getPatientUid());
      }
      return listRecordByPatients(record, pUids, fromT, toT);
    }
    return null;
  }

  /**
   * 
   * 通过用户UID列表批量查询用户日常记录
   * 
   */
  @Override
  public List<?> listRecordByPatients(Class<?> record, List<Long> patientUids, Timestamp fromT,
      Timestamp toT) {

    // Returns a new empty list early, so no query runs with an empty in-restriction.
    if (patientUids.isEmpty()) {
      return new ArrayList<Object>();
    }
    List<Criterion> criterion = new ArrayList<Criterion>();
    // between is inclusive at both ends, so a record stamped exactly at fromT or toT is returned;
    // the record class must map recTime and patient.patientUid for these property paths to
    // resolve.
    criterion.add(Restrictions.between("recTime", fromT, toT));
    criterion.add(Restrictions.in("patient.patientUid", patientUids.toArray()));
    return HibernateUtil.list(record, criterion, null);

  }

  /**
   * 
   * 通过用户UID列表批量查询日常记录
   * 
   */
  @Override
  public ReturnCV listDailyRecords(List<Long> patientUids, Date day) {

    Map<Long, Object> map = new HashMap<Long, Object>();

    // A patient whose lookup returns a non-OK code is skipped without notice, so the map can hold
    // fewer entries than the input list, while the overall code is still OK.
    for (Long puid : patientUids) {
      ReturnCV ret = DmPatientQueryManager.API.listDailyRecords(puid, day);
      if (ErrorCode.OK.equals(ret.getCode())) {
        map.put(puid, ret.getValue());
      }
    }

    ReturnCV ret = new ReturnCV(ErrorCode.OK, map);
    return ret;
  }
}
