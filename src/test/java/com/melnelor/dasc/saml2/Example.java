/*
 * Demo that prints the SamlConfig bean of a Spring XML file, then unmarshalls an AuthnRequest XML
 * file and prints its ID, issue instant and issuer. Tests reuse unmarshall, so its setup applies
 * to them too.
 */
package com.melnelor.dasc.saml2;

import com.melnelor.dasc.saml2.unmarshall.AuthnRequestUnmarshaller;

import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import org.opensaml.core.config.InitializationService;
import org.opensaml.core.xml.config.XMLObjectProviderRegistrySupport;
import org.opensaml.saml.saml2.core.AuthnRequest;
import org.springframework.context.support.FileSystemXmlApplicationContext;
import org.w3c.dom.Element;

/**
 * 示例: Example &lt;spring xml&gt; &lt;AuthnRequest xml&gt;
 */
public class Example {

	/**
	 * 应用自己的钩子类, 原样传递
	 */
	public static class PassThroughCustomizer implements SamlClientCustomizer {
		/**
		 * Every hook returns its input unchanged, so this customizer alters no request, result or
		 * response.
		 */
		public HttpRequestBase beforeRequest(HttpRequestBase httpRequestBase, Object principal) {
			return httpRequestBase;
		}

		public String processResult(HttpRequestBase httpRequestBase, String resultString, Object principal) {
			return resultString;
		}

		public HttpResponse afterResponse(HttpRequestBase httpRequestBase, HttpResponse httpResponse, Object principal) {
			return httpResponse;
		}
	}

	public static AuthnRequest unmarshall(InputStream in) throws Exception {
		// Must run before the registry calls below, which rely on the providers and parser pool it
		// sets up.
		InitializationService.initialize();
		// Registered after initialization, so it replaces the default unmarshaller for the
		// AuthnRequest element on every call.
		XMLObjectProviderRegistrySupport.getUnmarshallerFactory().registerUnmarshaller(AuthnRequest.DEFAULT_ELEMENT_NAME, new AuthnRequestUnmarshaller());
		Element element = XMLObjectProviderRegistrySupport.getParserPool().parse(in).getDocumentElement();
		// The unmarshaller is picked by the root element's name, so a root other than AuthnRequest
		// yields another object type and the cast fails.
		return (AuthnRequest) XMLObjectProviderRegistrySupport.getUnmarshallerFactory().getUnmarshaller(element).unmarshall(element);
	}

	public static void main(String[] args) throws Exception {
		try (FileSystemXmlApplicationContext context = new FileSystemXmlApplicationContext(args[0])) {
			SamlConfig config = context.getBean(SamlConfig.class);
			System.out.println("accessTokenUrl: " + config.getAccessTokenUrl());
			System.out.println("userInfoUrl: " + config.getUserInfoUrl());
			System.out.println("refreshTokenUrl: " + config.getRefreshTokenUrl());
			System.out.println("accessTokenExpireMillis: " + config.getAccessTokenExpireMillis());
			System.out.println("accessTokenRefreshMillis: " + config.getAccessTokenRefreshMillis());
			SamlClientCustomizer customizer = config.getClientCustomizer();
			// Null when no customizer bean was resolved.
			System.out.println("clientCustomizer: " + (customizer == null ? null : customizer.getClass().getName()));
		}
		try (InputStream in = new FileInputStream(args[1])) {
			AuthnRequest request = unmarshall(in);
			System.out.println("ID: " + request.getID());
			System.out.println("IssueInstant: " + request.getIssueInstant());
			System.out.println("Issuer: " + request.getIssuer().getValue());
		} catch (SamlAuthenticationException e) {
			// Only SamlAuthenticationException is reported here; I/O, parsing and missing-argument
			// errors still leave main.
			System.out.println("SAML login failed: " + e.getMessage());
		}
	}
}
