/*
 * Header of a rich text message, with title, creator and datetime kept as plain strings. The
 * generator requires a title and accepts a header only as the first view. Unset fields are left
 * out of the XML, as the test's expected output shows.
 */
package com.zalnonia.mportal.api.msg.components.view;

public class Header extends View {

	private String title;
	private String creator;
	private String datetime;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

}
