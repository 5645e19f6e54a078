/*
 * Empty abstract supertype shared by the message classes.
 */
package com.zalnonia.mportal.api.msg.components;

public abstract class Component {

}
