/*
 * Event carrying an account and its new password after a successful change.
 */
package com.lanrinex.reborn.event;

public class ChangePwdSuccessEvent {
    public String account;
    public String pwd;

    public ChangePwdSuccessEvent(String account, String pwd) {
        this.account = account;
        this.pwd = pwd;
    }
}
