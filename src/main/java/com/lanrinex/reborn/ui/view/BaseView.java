/*
 * Root callback contract; every view interface here inherits this string error report.
 */
package com.lanrinex.reborn.ui.view;

public interface BaseView {

    void showError(String error);
}
