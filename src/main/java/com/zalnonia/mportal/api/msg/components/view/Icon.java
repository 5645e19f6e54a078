/*
 * Message view component for an icon, holding an image source and a left or right alignment that
 * defaults to right.
 */
package com.zalnonia.mportal.api.msg.components.view;

import com.zalnonia.mportal.api.msg.components.Component;

public class Icon extends Component {

	public static final String ALIGN_LEFT = "left";
	public static final String ALIGN_RIGHT = "right";

	/**
	 * Defaults to right; setAlign stores any string, not only the two constants.
	 */
	private String align = ALIGN_RIGHT;
	private String imageSrc;

	public String getAlign() {
		return align;
	}

	public void setAlign(String align) {
		this.align = align;
	}

	public String getImageSrc() {
		return imageSrc;
	}

	public void setImageSrc(String imageSrc) {
		this.imageSrc = imageSrc;
	}

}
