/*
 * Empty base class whose only role is to make each subclass java.io.Serializable.
 */
package com.lanrinex.reborn.bean;

import java.io.Serializable;

public class BaseEntity implements Serializable {
}
