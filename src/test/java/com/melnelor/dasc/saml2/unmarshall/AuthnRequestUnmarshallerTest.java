/*
 * Checks ID, issuer and issue instant of a sample AuthnRequest read via Example.unmarshall; a
 * helper swaps the sample's space-separated instant for ISO text and for text that must fail the
 * login.
 */
package com.melnelor.dasc.saml2.unmarshall;

import static org.junit.Assert.assertEquals;

import com.melnelor.dasc.saml2.Example;
import com.melnelor.dasc.saml2.SamlAuthenticationException;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.opensaml.saml.saml2.core.AuthnRequest;

public class AuthnRequestUnmarshallerTest {

	private static final String SAMPLE = "src/test/resources/example/authn-request.xml";
	/**
	 * 08:30 UTC; Joda equality also compares chronology, so parsed instants must come back in UTC
	 * to match.
	 */
	private static final DateTime SAMPLE_INSTANT = new DateTime(2026, 12, 11, 8, 30, DateTimeZone.UTC);

	private static AuthnRequest unmarshallWithIssueInstant(String issueInstant) throws Exception {
		// Needs the sample to hold exactly this text; otherwise the XML is left unchanged.
		String xml = new String(Files.readAllBytes(Paths.get(SAMPLE)), StandardCharsets.UTF_8)
				.replace("2026-12-11 08:30:00", issueInstant);
		return Example.unmarshall(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void sampleRequestIsUnmarshalled() throws Exception {
		try (InputStream in = new FileInputStream(SAMPLE)) {
			AuthnRequest request = Example.unmarshall(in);
			assertEquals("_8f2c41d0", request.getID());
			assertEquals("http://localhost:8081/app", request.getIssuer().getValue());
			assertEquals(SAMPLE_INSTANT, request.getIssueInstant());
		}
	}

	@Test
	public void isoIssueInstantIsReadAsUtc() throws Exception {
		// 09:30 at +01:00 is 08:30 UTC, so it equals SAMPLE_INSTANT.
		assertEquals(SAMPLE_INSTANT, unmarshallWithIssueInstant("2026-12-11T09:30:00+01:00").getIssueInstant());
	}

	@Test(expected = SamlAuthenticationException.class)
	public void unreadableIssueInstantFailsTheLogin() throws Exception {
		// Slash-separated text matches neither ISO nor the space-separated pattern.
		unmarshallWithIssueInstant("11/12/2026 08:30");
	}
}
