/*
 * Checked exception used by the API entry point when settings are empty or uninitialized, and
 * passed on by the pushers; its four constructors mirror those of Exception.
 */
package com.zalnonia.mportal.api;

public class MPortalAPIException extends Exception {

	private static final long serialVersionUID = 894369684742452118L;
	
	public MPortalAPIException()
    {
            super();
    }
            
    public MPortalAPIException(String message, Throwable cause)
    {
            super(message, cause);
    }

    public MPortalAPIException(String message)
    {
            super(message);
    }
            
    public MPortalAPIException(Throwable cause)
    {
            super(cause);
    }

}
