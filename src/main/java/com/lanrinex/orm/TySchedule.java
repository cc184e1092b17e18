/*
 * Persistent entity for a patient's personal daily schedule: a recommended step count and four
 * java.sql.Time values for breakfast, lunch, dinner and bed. Public int constants sit beside these
 * fields but are separate from them; the Time fields start null, and nothing in this class fills
 * them from the constants. The Long key is reachable both as rxScheduleUid and through
 * getOID/setOID.
 */
package com.lanrinex.orm;

import com.lanrinex.common.PersistentObject;

import java.io.Serializable;
import java.sql.Time;

/**
 *病人个性化作息表
 */
public class TySchedule implements java.io.Serializable, PersistentObject
{
	private static final long serialVersionUID = 3870212492378903164L;

	public final static int BREAKFAST_TIME = 7;
	public final static int LUNCH_TIME = 13;
	public final static int DINNER_TIME = 19;
	public final static int BED_TIME = 23;
	
	public final static int BREAKFAST_INTERVAL = 2;
	public final static int LUNCH_INTERVAL = 1;
	public final static int DINNER_INTERVAL = 1;
	
	/**
	 * Four distinct codes, 1 to 4, named after the four Time fields below in the same order:
	 * breakfast, lunch, dinner, bed.
	 */
	public final static int TY_SCHEDULE_TYPE_BREAKFAST_TIME = 1;
	public final static int TY_SCHEDULE_TYPE_LUNCH_TIME = 2;
	public final static int TY_SCHEDULE_TYPE_DINNER_TIME = 3;
	public final static int TY_SCHEDULE_TYPE_BED_TIME = 4;
	
	private Long tyScheduleUid;      //源UId
	private Patient patient;                          //病人(Many)
	private Integer stepCount;                        //推荐运动的步数
	private Time breakfastTime;						  //早餐时间
	private Time lunchTime;							  //午餐时间
	private Time dinnerTime;						  //晚餐时间
	private Time bedTime;							  //就寝时间

	/**
	 * The accessor pair is named RxScheduleUid, so JavaBeans introspection sees a property
	 * rxScheduleUid even though the field is tyScheduleUid.
	 */
	public Long getRxScheduleUid()
	{
		return tyScheduleUid;
	}

	public void setRxScheduleUid(Long rxScheduleUid)
	{
		this.tyScheduleUid = rxScheduleUid;
	}

	public Time getBreakfastTime()
	{
		return breakfastTime;
	}

	public void setBreakfastTime(Time breakfastTime)
	{
		this.breakfastTime = breakfastTime;
	}

	public Time getLunchTime()
	{
		return lunchTime;
	}

	public void setLunchTime(Time lunchTime)
	{
		this.lunchTime = lunchTime;
	}

	public Time getDinnerTime()
	{
		return dinnerTime;
	}

	public void setDinnerTime(Time dinnerTime)
	{
		this.dinnerTime = dinnerTime;
	}

	public Time getBedTime()
	{
		return bedTime;
	}

	public void setBedTime(Time bedTime)
	{
		this.bedTime = bedTime;
	}

	public Patient getPatient()
	{
		return patient;
	}

	public void setPatient(Patient patient)
	{
		this.patient = patient;
	}

	public Integer getStepCount()
	{
		return stepCount;
	}

	public void setStepCount(Integer stepCount)
	{
		this.stepCount = stepCount;
	}

	// Identifier attribute
	@Override
	public Serializable getOID()
	{
		return tyScheduleUid;
	}

	// Setter of the id attribute
	@Override
	public void setOID(Serializable id)
	{
		// Throws ClassCastException for a non-Long id.
		this.tyScheduleUid = (Long) id;
	}
}
