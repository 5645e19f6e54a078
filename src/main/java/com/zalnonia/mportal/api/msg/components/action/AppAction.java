/*
 * Action that names an application; the generator writes it with type="app" and refuses it without
 * an appId.
 */
package com.zalnonia.mportal.api.msg.components.action;

public class AppAction extends Action {

	private String appId;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

}
