/*
 * Generates and tracks VIP codes: the no-arg constructor builds a code from today's date in yyMMdd
 * form followed by four random characters, stamps the generation time, and marks the code unused
 * and undistributed with no patient. Distribution and use are then recorded through the flag and
 * time setters, and the patient link through setPatient. The constructor leaves expiredTime null,
 * so it has to be set through setExpiredTime.
 */
package com.lanrinex.orm;

import com.lanrinex.common.PersistentObject;

import java.io.Serializable;
import java.security.SecureRandom;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * VIP号码
 */
public class VipCode implements java.io.Serializable, PersistentObject
{
	private static final long serialVersionUID = -4821998932901288579L;
	
	public final static int EXPIRED_DAY = 30;       // VIP码过期天数
	public final static int RANDOM_LENGTH = 4;      // 随机码长度
	/**
	 * 86400000 is 24 × 60 × 60 × 1000; thirty days of it, 2,592,000,000, is above
	 * Integer.MAX_VALUE, so multiplying this by EXPIRED_DAY as ints would overflow and needs a
	 * long.
	 */
	public final static int DAY_MILLISECONDS = 86400000; // 每天毫秒数

	private Long vipUid;                    //VIP码自增长主键
	private String vipCode;                 //VIP码
	private Timestamp generatedTime;        //VIP码生成时间
	private Timestamp expiredTime;          //VIP码失效时间
	private Boolean usedFlag;               //是否已经使用
	private Timestamp usedTime;             //VIP码使用时间
	private Boolean distributedFlag;        //是否已经分配
	private Timestamp distributedTime;      //VIP码分配时间
	private Patient patient;                  //关联patient表 多to1

	/**
	 * Draws each character uniformly from 36 symbols (26 uppercase letters and 10 digits) with
	 * SecureRandom; a length of 4 gives 36^4 = 1,679,616 possible suffixes, and a length of 0 or
	 * less returns an empty string.
	 */
	public static String getRandomString(int length)  
	{  
		String base = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		SecureRandom random = new SecureRandom();    
	    StringBuffer sb = new StringBuffer();
	    
	    for (int i = 0; i < length; i++)
	    {    
	        int number = random.nextInt(base.length());    
	        sb.append(base.charAt(number));    
	    }    
	    return sb.toString();    
	}

	public VipCode()
	{
		// The date prefix always has six digits and RANDOM_LENGTH is 4, so every generated code is
		// 10 characters long; codes from the same day differ only in the suffix, and nothing here
		// checks for a repeat.
		SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");
		String tempCode = sdf.format(new Date());
		this.vipCode = tempCode + getRandomString(RANDOM_LENGTH);
		
		generatedTime = new Timestamp(System.currentTimeMillis());
		
		usedFlag = false;
		
		distributedFlag = false;
		
		patient = null;		
	}

	public Long getVipUid()
	{
		return vipUid;
	}

	public void setVipUid(Long vipUid)
	{
		this.vipUid = vipUid;
	}

	public String getVipCode()
	{
		return vipCode;
	}

	public void setVipCode(String vipCode)
	{
		this.vipCode = vipCode;
	}

	public Timestamp getGeneratedTime()
	{
		return generatedTime;
	}

	public void setGeneratedTime(Timestamp generatedTime)
	{
		this.generatedTime = generatedTime;
	}

	public Timestamp getExpiredTime()
	{
		return expiredTime;
	}

	public void setExpiredTime(Timestamp expiredTime)
	{
		this.expiredTime = expiredTime;
	}

	public Boolean getUsedFlag()
	{
		return usedFlag;
	}

	public void setUsedFlag(Boolean usedFlag)
	{
		this.usedFlag = usedFlag;
	}

	public Boolean getDistributedFlag()
	{
		return distributedFlag;
	}

	public void setDistributedFlag(Boolean distributedFlag)
	{
		this.distributedFlag = distributedFlag;
	}

	public Timestamp getUsedTime()
	{
		return usedTime;
	}

	public void setUsedTime(Timestamp usedTime)
	{
		this.usedTime = usedTime;
	}

	public Timestamp getDistributedTime()
	{
		return distributedTime;
	}

	public void setDistributedTime(Timestamp distributedTime)
	{
		this.distributedTime = distributedTime;
	}

	public Patient getPatient()
	{
		return patient;
	}

	public void setPatient(Patient patient)
	{
		this.patient = patient;
	}

	public static long getSerialversionuid()
	{
		return serialVersionUID;
	}

	// Identifier attribute
	@Override
	public Serializable getOID()
	{
		return null;
	}

	// Setter of the id attribute
	@Override
	public void setOID(Serializable id)
	{
	}
}
