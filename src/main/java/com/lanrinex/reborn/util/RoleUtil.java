package com.lanrinex.reborn.util;

/**
 * Label shown for the role of a message reply. The server sends the role as display text; a
 * missing role shows nothing.
 */
public class RoleUtil {

    public static String getRole(String role) {
        return role == null ? "" : role;
    }
}
