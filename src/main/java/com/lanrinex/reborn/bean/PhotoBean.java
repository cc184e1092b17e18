/*
 * Binds BaseBean's type parameter to a list of InquiryDetail.Photo.
 */
package com.lanrinex.reborn.bean;

import java.util.List;

public class PhotoBean extends BaseBean<List<InquiryDetail.Photo>> {

}
