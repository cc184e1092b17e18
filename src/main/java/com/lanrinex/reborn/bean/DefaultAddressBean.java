/*
 * Response wrapper whose data payload is a single Address rather than a list of them.
 */
package com.lanrinex.reborn.bean;

public class DefaultAddressBean extends BaseBean<AddressBean.Address>{
}
