package com.lanrinex.api;

/**
 * Every operation answers with a ReturnCV, so failures arrive as codes from ErrorCode rather than
 * as checked exceptions.
 */
public interface UserManagerMBean {
	/**
	 * @param username
	 * @param password
	 */
	public ReturnCV createUser(String username, String password);
	
	
	/**
	 * @param userId
	 * @param role
	 */	
	public ReturnCV createPatient(Long userId, Role role); 
	
	public ReturnCV logIn(String username, String containingSaltPassword);
	
	public ReturnCV updatePassword(String username, String password);

	
	/**
	 * @param userId
	 * @param userName
	 */
	public ReturnCV setUserName(Long userId, String userName);
	
	/**
	 * @param patientId
	 * @param portrait
	 * @param fileName
	 */
	public ReturnCV setPortrait(Long patientId, byte[] portrait, String fileName);
	
	/**
	 * 
	 * @param username
	 * @param vipType
	 * @param installedGroup
	 */
	public ReturnCV setVIP(String username, Long vipType, Integer installedGroup);
	
	/**
	 * Check whether there is a user whose username equals to parameter "username".
	 * @param username
	 */
	public ReturnCV usernameExists(String username);
	
	

}
