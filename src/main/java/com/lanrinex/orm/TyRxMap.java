package com.lanrinex.orm;

import java.util.ArrayList;
import java.util.List;

/**
 * A patient's prescriptions in one container: the insulin plan, and the western and Chinese
 * medicine prescriptions. Not persisted itself; also the JSON parameter of addTyPrescription.
 */
public class TyRxMap {
	private Long patientUid;
	private TyRxInsulin rxInsulin;
	private List<TyRxWesternMedicine> rxWM = new ArrayList<TyRxWesternMedicine>();
	private List<TyRxChineseMedicine> rxCM = new ArrayList<TyRxChineseMedicine>();

	public Long getPatientUid() {
		return patientUid;
	}

	public void setPatientUid(Long patientUid) {
		this.patientUid = patientUid;
	}

	public TyRxInsulin getRxInsulin() {
		return rxInsulin;
	}

	public void setRxInsulin(TyRxInsulin rxInsulin) {
		this.rxInsulin = rxInsulin;
	}

	public List<TyRxWesternMedicine> getRxWM() {
		return rxWM;
	}

	public void addRxWM(TyRxWesternMedicine rx) {
		rxWM.add(rx);
	}

	public List<TyRxChineseMedicine> getRxCM() {
		return rxCM;
	}

	public void addRxCM(TyRxChineseMedicine rx) {
		rxCM.add(rx);
	}
}
