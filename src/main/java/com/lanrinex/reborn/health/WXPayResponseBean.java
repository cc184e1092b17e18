/*
 * Response wrapper typed by BaseBean with a WXPayResponse payload.
 */
package com.lanrinex.reborn.health;

import com.lanrinex.reborn.bean.BaseBean;

public class WXPayResponseBean extends BaseBean<WXPayResponse> {
}
