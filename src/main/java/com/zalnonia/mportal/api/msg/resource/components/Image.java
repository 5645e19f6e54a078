/*
 * Picture entry in a resource's content list, given only by its source.
 */
package com.zalnonia.mportal.api.msg.resource.components;

public class Image extends Content {

	private String src;

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

}
