/*
 * Abstract base for messages that holds a type string for subclasses to set and names the XML root
 * element.
 */
package com.zalnonia.mportal.api.msg.components;

public abstract class Message extends Component{

	public static final String MESSAGE_TYPE_RICHTEXT = "richtext";
	public static final String MESSAGE_TYPE_TEXT = "text";
	
	protected String type;//type of the message
	
	public String getType(){
		return this.type;
	}
	
	public String getTagName() {
		return "message";
	}

}
