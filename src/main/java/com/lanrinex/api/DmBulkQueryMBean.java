package com.lanrinex.api;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

/**
 * Methods that accept a list of patients, use it to get a cross table across selected patients over some period of time.
 *
 */
public interface DmBulkQueryMBean {

	public ReturnCV listDailyRecords(List<Long> patientIds, Date day);

	/**
	 * type names the record class to read. The list comes back untyped, so callers cast each
	 * element to that class.
	 */
	public List<?> listRecordByPatients(Class<?> type, List<Long> ids,
			Timestamp start, Timestamp end);

	public List<?> listRecordByPatientGroup(Class<?> type, Long groupId,
			Timestamp start, Timestamp end);

}
