/*
 * Shiro AuthenticationException subtype for SAML login failures, with the four usual constructors
 * that pass a message and/or cause straight to the parent.
 */
package com.melnelor.dasc.saml2;

import org.apache.shiro.authc.AuthenticationException;

public class SamlAuthenticationException extends AuthenticationException {

	public SamlAuthenticationException() {
		super();
	}

	public SamlAuthenticationException(String message) {
		super(message);
	}

	public SamlAuthenticationException(Throwable cause) {
		super(cause);
	}

	public SamlAuthenticationException(String message, Throwable cause) {
		super(message, cause);
	}
}
