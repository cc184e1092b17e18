package com.lanrinex.reborn.bean;

/**
 * A picture captcha: its id to send back and the image url.
 */
public class VerificationBean extends BaseBean {
    private String verificationId;
    private String verificationUrl;

    public String getVerificationId() {
        return verificationId;
    }

    public String getVerificationUrl() {
        return verificationUrl;
    }
}
