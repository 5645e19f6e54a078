/*
 * Checked exception that generateXml throws when a resource has no content, an image without a
 * src, or a paragraph without text.
 */
package com.zalnonia.mportal.api.msg.resource;

public class ResourceSyntaxException extends Exception {

	/**
	 * Fixed value, so the serialised form stays the same while the class is unchanged.
	 */
	private static final long serialVersionUID = 894369684742452118L;

	public ResourceSyntaxException() {
		super();
	}

	public ResourceSyntaxException(String message, Throwable cause) {
		super(message, cause);
	}

	public ResourceSyntaxException(String message) {
		super(message);
	}

	public ResourceSyntaxException(Throwable cause) {
		super(cause);
	}

}
