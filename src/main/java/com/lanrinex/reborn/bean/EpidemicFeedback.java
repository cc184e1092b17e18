/*
 * Feedback tied to a registerId: session, temperature and symptom text fields, plus a list of
 * SymptomEpidemic.SymptomSub entries.
 */
package com.lanrinex.reborn.bean;

import java.util.List;

public class EpidemicFeedback extends BaseEntity{
    public String registerId;
    public String remark;
    public String access_session;
    public String temperature;
    public String otherSymptom;
    public String animalHeat;
    public List<SymptomEpidemic.SymptomSub> symptomList;
}
