/*
 * Abstract base for resource content items; ResourceMaker serialises its Image and Paragraph
 * subtypes.
 */
package com.zalnonia.mportal.api.msg.resource.components;

public abstract class Content {

	public Content() {
	}

}
