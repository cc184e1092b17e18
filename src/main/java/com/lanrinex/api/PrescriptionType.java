/*
 * Lists the three prescription kinds: capsule, western medicine, insulin.
 */
package com.lanrinex.api;

public enum PrescriptionType {
	CAPSULE, WEST_MEDICINE, INSULIN
}
