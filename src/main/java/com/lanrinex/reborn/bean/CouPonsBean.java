/*
 * Response wrapper whose data payload is a list of coupons, judged by BaseBean's success rules.
 */
package com.lanrinex.reborn.bean;

import java.util.List;

public class CouPonsBean extends BaseBean<List<CouPon>> {
}
