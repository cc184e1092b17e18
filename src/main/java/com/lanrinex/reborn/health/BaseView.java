/*
 * View contract with a single callback for showing an error message.
 */
package com.lanrinex.reborn.health;

public interface BaseView {
    void showError(String msg);
}
