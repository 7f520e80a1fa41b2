/*
 * Holds a numeric id and a name in public mutable fields.
 */
package com.lorneria.Test;

public class TestBean {

	public int id;
	public String name;

}
