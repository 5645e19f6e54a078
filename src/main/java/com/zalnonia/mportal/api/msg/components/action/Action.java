/*
 * Abstract base for message components that carry an action type and an ordered list of
 * parameters. The type is only read here, through a getter, while the parameter list can be
 * replaced or appended to.
 */
package com.zalnonia.mportal.api.msg.components.action;

import com.zalnonia.mportal.api.msg.components.Component;

import java.util.ArrayList;
import java.util.List;

public abstract class Action extends Component {

	public static final String ACTION_TYPE_COMMAND = "command";
	public static final String ACTION_TYPE_URL = "url";
	public static final String ACTION_TYPE_APP = "app";
	public static final String ACTION_TYPE_RESOURCE = "resource";

	private String type;
	/**
	 * Starts as an empty list so addParams works with no earlier setParams call; setParams stores
	 * the given list object itself, so later addParams calls append to that same list.
	 */
	private List params = new ArrayList();

	public String getType() {
		return type;
	}

	public List getParams() {
		return params;
	}

	public void setParams(List params) {
		this.params = params;
	}

	public void addParams(Param param) {
		params.add(param);
	}

}
