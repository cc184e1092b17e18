/*
 * Declares an empty class with no fields, methods or superclass.
 */
package com.lanrinex.reborn.view.my.setting;

public class VersionActivity {}
