/*
 * Name/value pair that is set only through the constructor. The tests add it to an action, and it
 * is written as a param element inside params.
 */
package com.zalnonia.mportal.api.msg.components.action;

public class Param {

	private String name;
	private String value;

	public Param(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

}
