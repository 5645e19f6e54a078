/*
 * Abstract base for displayable message components, holding an underline flag and an optional
 * action attached to the view.
 */
package com.zalnonia.mportal.api.msg.components.view;

import com.zalnonia.mportal.api.msg.components.Component;
import com.zalnonia.mportal.api.msg.components.action.Action;

public abstract class View extends Component {

	/**
	 * False unless set, since boolean fields start false.
	 */
	private boolean underline;
	private Action action;

	public boolean hasUnderline() {
		return underline;
	}

	public void setUnderline(boolean underline) {
		this.underline = underline;
	}

	public Action getAction() {
		return action;
	}

	public void setAction(Action action) {
		this.action = action;
	}
}
