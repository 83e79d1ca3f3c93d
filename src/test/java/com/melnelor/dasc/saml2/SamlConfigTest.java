/*
 * Exercises SamlConfig.afterPropertiesSet: a sample Spring context must yield the asserted URLs,
 * millisecond timings and the customizer bean found by name, while a disabled config stays as set
 * and an enabled one missing an endpoint URL is rejected.
 */
package com.melnelor.dasc.saml2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.springframework.context.support.FileSystemXmlApplicationContext;

public class SamlConfigTest {

	private static final String SAMPLE = "src/test/resources/example/saml.xml";

	@Test
	public void sampleContextResolvesUrlsMillisAndCustomizer() {
		try (FileSystemXmlApplicationContext context = new FileSystemXmlApplicationContext(SAMPLE)) {
			SamlConfig config = context.getBean(SamlConfig.class);
			assertEquals("http://localhost:8080/sso/", config.getServerUrlPrefix());
			assertEquals("http://localhost:8080/sso/oauth/token", config.getAccessTokenUrl());
			assertEquals("http://localhost:8080/sso/oauth/userinfo", config.getUserInfoUrl());
			assertEquals("http://localhost:9090/oauth/refresh", config.getRefreshTokenUrl());
			// 600000 ms is 10 minutes; 1500000 ms is 25 minutes.
			assertEquals(Long.valueOf(600000L), config.getAccessTokenExpireMillis());
			assertEquals(Long.valueOf(1500000L), config.getAccessTokenRefreshMillis());
			assertSame(context.getBean("samlClientCustomizer"), config.getClientCustomizer());

			// Re-running afterPropertiesSet with an unknown bean name must clear the customizer to
			// null rather than throw.
			config.setClientCustomizerBeanName("noSuchCustomizer");
			config.afterPropertiesSet();
			assertNull(config.getClientCustomizer());
		}
	}

	@Test
	public void disabledConfigIsLeftAsSet() {
		// enable is never set, so the check must leave the prefix without a trailing slash, the
		// relative URL unjoined and the expire time null.
		SamlConfig config = new SamlConfig();
		config.setServerUrlPrefix("http://localhost:8080/sso");
		config.setAccessTokenUrl("/oauth/token");
		config.afterPropertiesSet();
		assertEquals("http://localhost:8080/sso", config.getServerUrlPrefix());
		assertEquals("/oauth/token", config.getAccessTokenUrl());
		assertNull(config.getAccessTokenExpireMillis());
	}

	@Test(expected = IllegalArgumentException.class)
	public void enabledConfigWithoutEndpointUrlFails() {
		SamlConfig config = new SamlConfig();
		// Enabled with a prefix but no endpoint URL, the check must throw.
		config.setEnable(true);
		config.setServerUrlPrefix("http://localhost:8080/sso");
		config.afterPropertiesSet();
	}
}
