/*
 * Lists the two roles an account's role field can hold.
 */
package com.lanrinex.api;

public enum Role {
	DIABETES, WEIGHT_WATCHER
}
