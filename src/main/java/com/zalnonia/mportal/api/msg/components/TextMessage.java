/*
 * Holds a plain-text message, with the type set in the constructor. The generator tests show that
 * content is required and is XML-escaped in the output.
 */
package com.zalnonia.mportal.api.msg.components;

public class TextMessage extends Message {

	private String content;

	public TextMessage() {
		this.type = MESSAGE_TYPE_TEXT;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
