/*
 * Action that opens a url; the generator requires url and writes its params.
 */
package com.zalnonia.mportal.api.msg.components.action;

public class UrlAction extends Action {

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
