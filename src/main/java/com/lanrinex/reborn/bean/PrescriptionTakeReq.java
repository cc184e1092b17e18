/*
 * Request with an int id, a session string and an int status.
 */
package com.lanrinex.reborn.bean;

public class PrescriptionTakeReq {
    public int id;
    public String access_session;
    public int status;
}
