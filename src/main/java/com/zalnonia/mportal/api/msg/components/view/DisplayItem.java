/*
 * Clickable row of text with an optional icon and arrow. The generator requires text, and an icon
 * must have an imageSrc.
 */
package com.zalnonia.mportal.api.msg.components.view;

public class DisplayItem extends View {

	private String text;
	private Icon icon;
	private boolean arrow;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Icon getIcon() {
		return icon;
	}

	public void setIcon(Icon icon) {
		this.icon = icon;
	}

	/**
	 * This is false unless it is set. The tests set it to true and get arrow="true" on the item
	 * element.
	 */
	public boolean hasArrow() {
		return arrow;
	}

	public void setArrow(boolean arrow) {
		this.arrow = arrow;
	}

}
