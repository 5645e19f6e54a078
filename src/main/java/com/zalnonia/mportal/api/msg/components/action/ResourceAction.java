/*
 * Action that points at an uploaded resource. The generator writes it as resId and refuses it when
 * resourceId is missing.
 */
package com.zalnonia.mportal.api.msg.components.action;

public class ResourceAction extends Action {

	private String resourceId;

	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

}
