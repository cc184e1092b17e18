/*
 * Adds a single verificationId string, with getter and setter, to whatever BaseBean holds.
 */
package com.lanrinex.reborn.bean;

public class SMSCodeBean extends BaseBean{

    private String verificationId;

    public String getVerificationId() {
        return verificationId;
    }

    public void setVerificationId(String verificationId) {
        this.verificationId = verificationId;
    }
}
