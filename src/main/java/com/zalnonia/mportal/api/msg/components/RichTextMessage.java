package com.zalnonia.mportal.api.msg.components;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled message whose views are added to getViews(), the Header first when there is one.
 */
public class RichTextMessage extends Message {

	private String title;
	/**
	 * Needs at least one view, and a Header only as the first, or generation fails.
	 */
	private List views = new ArrayList();

	public RichTextMessage() {
		this.type = MESSAGE_TYPE_RICHTEXT;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List getViews() {
		return views;
	}

}
