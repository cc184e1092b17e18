/*
 * Two no-argument callbacks, one for a left click and one for a right click.
 */
package com.lanrinex.reborn.util.callback;

public interface OptionClickCallback_I {
    void leftClick();
    void rightClick();
}
