package com.lanrinex.api;

/**
 * Manages the software version.
 *
 */
public interface SwManagerMBean {

	/** Client platform flags. */
	public static final int ANDROID = 0;
	/**
	 * The platform argument of getCurrentClientVersion takes these values. A default int of 0
	 * passes as ANDROID.
	 */
	public static final int IOS = 1;
	
	/**
	 * @param platform
	 * @param casedString
	 */
	public ReturnCV getCurrentClientVersion(Integer platform, String casedString);

}
