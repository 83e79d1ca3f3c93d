/*
 * Hook contract that receives the current principal alongside an HTTP request: it can replace the
 * request before sending, rewrite the response body text, and handle the raw response; it also
 * inherits PrincipalProcessable.
 */
package com.melnelor.dasc.saml2;

import com.melnelor.dasc.shiro.principal.PrincipalProcessable;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;

public interface SamlClientCustomizer extends PrincipalProcessable {
	HttpRequestBase beforeRequest(HttpRequestBase httpRequestBase, Object principal);

	String processResult(HttpRequestBase httpRequestBase, String resultString, Object principal);

	HttpResponse afterResponse(HttpRequestBase httpRequestBase, HttpResponse httpResponse, Object principal);
}
