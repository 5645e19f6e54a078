package com.zalnonia.mportal.api.msg.resource.components;

import java.util.ArrayList;
import java.util.List;

/**
 * A resource to upload: optional heading, subheading, author and datetime, and the Image and
 * Paragraph items added to getContentList().
 */
public class ResourceEntity {

	private String heading;
	private String subHeading;
	private String author;
	private String datetime;
	/**
	 * Raw list; an entity with no content and no heading is refused by uploadResource.
	 */
	private List contentList = new ArrayList();

	public String getHeading() {
		return heading;
	}

	public void setHeading(String heading) {
		this.heading = heading;
	}

	public String getSubHeading() {
		return subHeading;
	}

	public void setSubHeading(String subHeading) {
		this.subHeading = subHeading;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	/**
	 * Returns the live list; items are added through it, as there is no setter.
	 */
	public List getContentList() {
		return contentList;
	}

}
