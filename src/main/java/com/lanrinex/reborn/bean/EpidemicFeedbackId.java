/*
 * Raw BaseBean response with no added fields, so its payload lands in the untyped data field.
 */
package com.lanrinex.reborn.bean;

public class EpidemicFeedbackId extends BaseBean {
}
