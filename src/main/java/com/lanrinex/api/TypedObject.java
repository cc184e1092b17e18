package com.lanrinex.api;

/**
 * A JSON parameter that names its own class: {"className": "com.lanrinex.orm.Glucose",
 * "object": {...}}. RequestDispatcher builds "object" as an instance of className, which must be
 * a class of com.lanrinex.orm.
 */
public class TypedObject {
	private String className;
	private Object object;

	public TypedObject() {
	}
}
