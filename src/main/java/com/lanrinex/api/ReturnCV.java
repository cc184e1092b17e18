/*
 * Serializable result that pairs an Integer status code from ErrorCode with an optional value, and
 * it is the return type of most MBean methods. The static instances are built once with a null
 * value.
 */
package com.lanrinex.api;

import java.io.Serializable;

public class ReturnCV implements Serializable {
	private static final long serialVersionUID = 5602363631206325164L;

	/*
	* completed as a solution for objects save/update returns
	* some also for retrieve operation
	*/
	public static final ReturnCV OK = new ReturnCV(ErrorCode.OK);
	/**
	 * These instances are shared, and setCode and setValue change them for every holder, so build
	 * a new ReturnCV to attach a value.
	 */
	public static final ReturnCV SAVE_FAILED = new ReturnCV(ErrorCode.SAVE_FAILED);
	public static final ReturnCV UPDATE_FAILED = new ReturnCV(ErrorCode.UPDATE_FAILED);
	public static final ReturnCV DELETE_FAILED = new ReturnCV(ErrorCode.DELETE_FAILED);
	public static final ReturnCV OBJECT_NOT_EXIST = new ReturnCV(ErrorCode.OBJECT_NOT_EXIST);
	public static final ReturnCV NULL_POINTER = new ReturnCV(ErrorCode.NULL_POINTER);
	public static final ReturnCV ILLEGAL_PARAMETER = new ReturnCV(ErrorCode.ILLEGAL_PARAMETER);
	public static final ReturnCV RUNTIME = new ReturnCV(ErrorCode.RUNTIME);
	public static final ReturnCV NO_RECORD = new ReturnCV(ErrorCode.NO_RECORD);
	
	private Integer code;
	private Object value;
	
	/**
	 * Leaves both code and value null.
	 */
	public ReturnCV()
	{}
	
	public ReturnCV(Integer code)
	{
		this.setCode(code);
		this.value=null;
	}
	
	/**
	 * Boxes the code through setCode(int), which makes a new Integer, so the stored code is equal
	 * to but not == to the ErrorCode constant.
	 */
	public ReturnCV(int code)
	{
		this.setCode(code);
		this.value=null;
	}
	
	/**
	 * Stores both arguments as given; value may be null.
	 */
	public ReturnCV(Integer code, Object value)
	{
		this.code = code;
		this.value=value;
	}
	
	public Integer getCode() {
		return code;
	}
	public void setCode(Integer code) {
		this.code = code;
	}
	public void setCode(int code) {
		this.code = new Integer(code);
	}
	public Object getValue() {
		return value;
	}
	public void setValue(Object value) {
		this.value = value;
	}
}
