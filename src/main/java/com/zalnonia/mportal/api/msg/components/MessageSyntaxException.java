/*
 * Checked exception the generator throws when a message, view or action breaks a structural rule,
 * such as a missing title or a header that is not first; the pushers pass it on.
 */
package com.zalnonia.mportal.api.msg.components;

public class MessageSyntaxException extends Exception {

	private static final long serialVersionUID = 894369684742452118L;
	
	public MessageSyntaxException()
    {
            super();
    }
            
    public MessageSyntaxException(String message, Throwable cause)
    {
            super(message, cause);
    }

    public MessageSyntaxException(String message)
    {
            super(message);
    }
            
    public MessageSyntaxException(Throwable cause)
    {
            super(cause);
    }

}
