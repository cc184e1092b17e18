package com.lanrinex.reborn.health;

/**
 * An error with a code and the message meant for the user.
 */
public class BaseException extends Exception {

    private int code;
    private String displayMessage;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }
}
