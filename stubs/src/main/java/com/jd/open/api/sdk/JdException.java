// Stand-in for the JD open API SDK (no registry serves it): the error a JD client call throws.
package com.jd.open.api.sdk;

/**
 * Thrown when a call cannot be answered at all (catalogue unreadable, unsupported method); a
 * call that is answered with an error code returns a response instead.
 */
public class JdException extends Exception {

	private static final long serialVersionUID = -2417843187539536735L;

	public JdException(String message) {
		super(message);
	}

	public JdException(String message, Throwable cause) {
		super(message, cause);
	}
}
