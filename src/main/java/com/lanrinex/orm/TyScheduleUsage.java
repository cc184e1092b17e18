/*
 * Persistent entity for one patient's schedule adherence on one date: six Boolean answers covering
 * on-time meals and sleep plus two meal-content checks, and an Integer score. The no-arg
 * constructor leaves every field null, while the (patientID, date) constructor starts a blank day
 * record with all six flags false and the score 0. The Long key is read and written both through
 * getTsuUid/setTsuUid and getOID/setOID.
 */
package com.lanrinex.orm;

import com.lanrinex.common.PersistentObject;

import java.io.Serializable;
import java.sql.Date;

/**
 * 作息表使用情况表
 */
public class TyScheduleUsage implements java.io.Serializable, PersistentObject
{

	private static final long serialVersionUID = -5234486171897551840L;

	private Long tsuUid;                 //作息表使用表自增长主键
	private Patient patient;             //关联Patient表 多to1
	private Date date;                   //记录日期
	private Boolean breakfastOnTime;     //按时吃早餐了没
	private Boolean lunchOnTime;         //按时吃午饭了没
	private Boolean dinnerOnTime;        //按时吃晚饭了没
	private Boolean breakfastMeat;       //早餐吃肉了没
	private Boolean dinnerVegetarian;    //晚餐吃素了没
	private Boolean sleepOnTime;         //按时睡觉了没
	/**
	 * Stored exactly as set; only the two-argument constructor gives it a starting value, 0.
	 */
	private Integer score;

	// Constructors

	public TyScheduleUsage()
	{
	}
	
	public TyScheduleUsage(Long patientID, Date date)
	{
		// Builds a fresh Patient from the bare id instead of receiving a Patient, so callers need
		// only the id.
		Patient patient = new Patient(patientID);
		this.setPatient(patient);
		this.setDate(date);
		// Primitive false and 0 are autoboxed into the Boolean and Integer fields, so a record
		// built here has no null flags, unlike one from the no-arg constructor.
		this.setBreakfastMeat(false);
		this.setBreakfastOnTime(false);
		this.setDinnerOnTime(false);
		this.setDinnerVegetarian(false);
		this.setLunchOnTime(false);
		this.setSleepOnTime(false);
		this.setScore(0);
	}

	// Identifier attribute
	@Override
	public Serializable getOID()
	{
		return tsuUid;
	}

	// Setter of the id attribute
	@Override
	public void setOID(Serializable id)
	{
		this.tsuUid = (Long) id;
	}

	public Long getTsuUid()
	{
		return tsuUid;
	}

	public void setTsuUid(Long tsuUid)
	{
		this.tsuUid = tsuUid;
	}

	public Patient getPatient()
	{
		return patient;
	}

	public void setPatient(Patient patient)
	{
		this.patient = patient;
	}

	public Date getDate()
	{
		return date;
	}

	public void setDate(Date date)
	{
		this.date = date;
	}

	public Boolean getBreakfastOnTime()
	{
		return breakfastOnTime;
	}

	public void setBreakfastOnTime(Boolean breakfastOnTime)
	{
		this.breakfastOnTime = breakfastOnTime;
	}

	public Boolean getLunchOnTime()
	{
		return lunchOnTime;
	}

	public void setLunchOnTime(Boolean lunchOnTime)
	{
		this.lunchOnTime = lunchOnTime;
	}

	public Boolean getDinnerOnTime()
	{
		return dinnerOnTime;
	}

	public void setDinnerOnTime(Boolean dinnerOnTime)
	{
		this.dinnerOnTime = dinnerOnTime;
	}

	public Boolean getBreakfastMeat()
	{
		return breakfastMeat;
	}

	public void setBreakfastMeat(Boolean breakfastMeat)
	{
		this.breakfastMeat = breakfastMeat;
	}

	public Boolean getDinnerVegetarian()
	{
		return dinnerVegetarian;
	}

	public void setDinnerVegetarian(Boolean dinnerVegetarian)
	{
		this.dinnerVegetarian = dinnerVegetarian;
	}

	public Boolean getSleepOnTime()
	{
		return sleepOnTime;
	}

	public void setSleepOnTime(Boolean sleepOnTime)
	{
		this.sleepOnTime = sleepOnTime;
	}

	public Integer getScore()
	{
		return score;
	}

	public void setScore(Integer score)
	{
		this.score = score;
	}
}
