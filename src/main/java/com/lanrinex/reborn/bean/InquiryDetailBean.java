/*
 * Binds BaseBean's type parameter to InquiryDetail and adds no members.
 */
package com.lanrinex.reborn.bean;

public class InquiryDetailBean extends BaseBean<InquiryDetail> {

}
