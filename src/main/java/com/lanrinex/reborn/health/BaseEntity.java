/*
 * Empty Serializable base class, so subclasses can be written with standard Java serialization.
 */
package com.lanrinex.reborn.health;

import java.io.Serializable;

public class BaseEntity implements Serializable {

}
