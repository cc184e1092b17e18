/*
 * Declares an empty class with no fields or methods.
 */
package com.lanrinex.reborn.entity;

public class UIBloodSugarEntity {
}
