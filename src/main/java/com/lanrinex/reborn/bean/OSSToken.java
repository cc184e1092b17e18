/*
 * Holds a temporary credential response: a request id, a credentials block with a security token,
 * expiration and key pair, and an assumed role block with an arn and a role id.
 */
package com.lanrinex.reborn.bean;

public class OSSToken extends BaseEntity {
    public String requestId;
    public CredentialsBean credentials;
    public AssumedRoleUserBean assumedRoleUser;

    /**
     * Neither nested class overrides toString, so credentials and assumedRoleUser print as their
     * default class name and hash code, not their field values.
     */
    @Override
    public String toString() {
        return "OSSToken{" +
               "requestId='" + requestId + '\'' +
               ", credentials=" + credentials +
               ", assumedRoleUser=" + assumedRoleUser +
               '}';
    }

    public static class CredentialsBean {
        public String securityToken;
        public String expiration;
        public String accessKeyId;
        public String accessKeySecret;
    }

    public static class AssumedRoleUserBean {
        public String arn;
        public String assumedRoleId;
    }
}
