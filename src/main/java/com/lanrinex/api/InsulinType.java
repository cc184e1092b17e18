/*
 * Lists three insulin kinds by how long each acts.
 */
package com.lanrinex.api;

public enum InsulinType {
	LONG_ACTING, INTERMEDIATE_ACTING, SHORT_ACTING
}
