/*
 * Text entry in a resource's content list, holding one block of text.
 */
package com.zalnonia.mportal.api.msg.resource.components;

public class Paragraph extends Content {

	private String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

}
