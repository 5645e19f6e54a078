/*
 * Picture view. The generator requires src and writes tip as the alt attribute, with any action
 * nested inside.
 */
package com.zalnonia.mportal.api.msg.components.view;

public class Image extends View {

	private String src;
	private String tip;

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

}
