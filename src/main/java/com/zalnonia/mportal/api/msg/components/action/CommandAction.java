/*
 * Action that names a command. The generator writes it with type="command" and refuses it when
 * commandName is null or empty.
 */
package com.zalnonia.mportal.api.msg.components.action;

public class CommandAction extends Action {

	private String commandName;

	public String getCommandName() {
		return commandName;
	}

	public void setCommandName(String commandName) {
		this.commandName = commandName;
	}

}
