/*
 * Request body pairing an access session with an address id, both sent as strings.
 */
package com.lanrinex.reborn.bean;

public class AddressKey {
    public String access_session;
    public String id;
}
