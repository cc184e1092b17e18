/*
 * Request body pairing an access session with an image string.
 */
package com.lanrinex.reborn.bean;

public class FaceBean  extends BaseEntity{
    public String access_session;
    public String image;
}
