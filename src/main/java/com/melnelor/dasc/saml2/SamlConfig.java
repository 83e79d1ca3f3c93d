/*
 * Holds the settings for a client of a remote token server: client credentials, server and client
 * URLs, token lifetimes, and the name of an optional customizer bean. Spring sets the properties
 * and the ApplicationContext, then calls afterPropertiesSet. When enable is true, that step
 * normalizes the server prefix and resolves the token and user-info URLs against it. It also
 * converts the lifetimes to milliseconds and looks up the customizer. Until it has run with enable
 * true, the millisecond getters and getClientCustomizer return null.
 */
package com.melnelor.dasc.saml2;

import com.melnelor.bdf.util.base.StringUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class SamlConfig implements InitializingBean, ApplicationContextAware {

	protected static final Logger log = LoggerFactory.getLogger(SamlConfig.class);

	private boolean enable = false;
	private String clientId;
	private String clientSecret;
	private String serverUrlPrefix;
	private String clientToLoginUri;
	/**
	 * 获取凭证
	 */
	private String accessTokenUrl;
	/**
	 * 刷新凭证
	 */
	private String refreshTokenUrl;
	private String userInfoUrl;
	private String logoutUrl;
	private String clientUrlPrefix;
	private String clientErrorUrl;
	private String datetimeFormat;

	/**
	 * Defaults of 1800 seconds for expiry and 1500 for refresh, so refresh falls before expiry
	 * unless overridden.
	 */
	private Long accessTokenExpireSeconds = 30 * 60L;
	private Long accessTokenRefreshSeconds = 25 * 60L;
	private String clientCustomizerBeanName;
	/**
	 * Derived only in afterPropertiesSet; the setters for the seconds values do not update these.
	 */
	private Long accessTokenExpireMillis;
	private Long accessTokenRefreshMillis;

	private ApplicationContext applicationContext;
	private SamlClientCustomizer clientCustomizer;// 客户端钩子类

	/**
	 * Returns null when the name is blank, and also when the lookup throws, for example when the
	 * bean is missing or of another type. That failure is logged as a warning rather than
	 * rethrown, so callers must accept a null result.
	 */
	private <T> T getBean(Class<T> beanType, String beanName) {
		if (StringUtil.isNotBlank(beanName)) {
			try {
				return applicationContext.getBean(beanName, beanType);
			} catch (Exception e) {
				log.warn("bean " + beanName + " not found", e);
				return null;
			}
		}
		return null;
	}

	private String normalizeServerUrl(String url, String uriName) {
		if (url == null) {
			throw new IllegalArgumentException(String.format("%s uri can not be null", uriName));
		}
		// Strips a single leading slash, because the prefix already ends with one.
		String newUrl = url.startsWith("/") ? url.substring(1, url.length()) : url;
		return newUrl.toLowerCase().startsWith("http") ? newUrl : this.serverUrlPrefix + newUrl;
	}

	/**
	 * Ensures exactly one trailing slash when none is present. For example "base" becomes "base/"
	 * and "base/" stays the same.
	 */
	private String normalizeServerUrlPrefix(String url) {
		if (url == null) {
			throw new IllegalArgumentException("serverUrlPrefix can not be null");
		}
		return url.endsWith("/") ? url : url + "/";
	}

	/**
	 * When enable is false, nothing is validated or derived, so null URLs are accepted.
	 */
	public void afterPropertiesSet() {
		if (this.enable) {
			// Must run before the URL normalization below, which concatenates onto this prefix. A
			// null prefix throws IllegalArgumentException, as does a null token or user-info URL.
			// logoutUrl and the client URLs are left as given.
			this.serverUrlPrefix = normalizeServerUrlPrefix(serverUrlPrefix);
			this.accessTokenUrl = normalizeServerUrl(accessTokenUrl, "accessTokenUrl");
			this.userInfoUrl = normalizeServerUrl(userInfoUrl, "userInfoUrl");
			this.refreshTokenUrl = normalizeServerUrl(refreshTokenUrl, "refreshTokenUrl");
			// With the defaults, 1800 × 1000 gives 1,800,000 ms and 1500 × 1000 gives 1,500,000
			// ms. A null seconds value throws NullPointerException when unboxed.
			this.accessTokenExpireMillis = this.accessTokenExpireSeconds * 1000L;
			this.accessTokenRefreshMillis = this.accessTokenRefreshSeconds * 1000L;
			// May leave clientCustomizer null; see getBean.
			this.clientCustomizer = getBean(SamlClientCustomizer.class, this.clientCustomizerBeanName);
		}
	}

	public SamlClientCustomizer getClientCustomizer() {
		return this.clientCustomizer;
	}

	public void setClientCustomizerBeanName(String clientCustomizerBeanName) {
		this.clientCustomizerBeanName = clientCustomizerBeanName;
	}

	public boolean isEnable() {
		return this.enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public String getClientId() {
		return this.clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getClientSecret() {
		return this.clientSecret;
	}

	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}

	public String getServerUrlPrefix() {
		return this.serverUrlPrefix;
	}

	public void setServerUrlPrefix(String serverUrlPrefix) {
		this.serverUrlPrefix = serverUrlPrefix;
	}

	public String getClientToLoginUri() {
		return this.clientToLoginUri;
	}

	public void setClientToLoginUri(String clientToLoginUri) {
		this.clientToLoginUri = clientToLoginUri;
	}

	public String getAccessTokenUrl() {
		return this.accessTokenUrl;
	}

	public void setAccessTokenUrl(String accessTokenUrl) {
		this.accessTokenUrl = accessTokenUrl;
	}

	public String getRefreshTokenUrl() {
		return refreshTokenUrl;
	}

	public void setRefreshTokenUrl(String refreshTokenUrl) {
		this.refreshTokenUrl = refreshTokenUrl;
	}

	public String getUserInfoUrl() {
		return this.userInfoUrl;
	}

	public void setUserInfoUrl(String userInfoUrl) {
		this.userInfoUrl = userInfoUrl;
	}

	public String getClientUrlPrefix() {
		return this.clientUrlPrefix;
	}

	public void setClientUrlPrefix(String clientUrlPrefix) {
		this.clientUrlPrefix = clientUrlPrefix;
	}

	public String getClientErrorUrl() {
		return this.clientErrorUrl;
	}

	public void setClientErrorUrl(String clientErrorUrl) {
		this.clientErrorUrl = clientErrorUrl;
	}

	public String getLogoutUrl() {
		return this.logoutUrl;
	}

	public void setLogoutUrl(String logoutUrl) {
		this.logoutUrl = logoutUrl;
	}

	public String getDatetimeFormat() {
		return this.datetimeFormat;
	}

	public void setDatetimeFormat(String datetimeFormat) {
		this.datetimeFormat = datetimeFormat;
	}

	public Long getAccessTokenExpireSeconds() {
		return this.accessTokenExpireSeconds;
	}

	public void setAccessTokenExpireSeconds(Long accessTokenExpireSeconds) {
		this.accessTokenExpireSeconds = accessTokenExpireSeconds;
	}

	public Long getAccessTokenExpireMillis() {
		return this.accessTokenExpireMillis;
	}

	public void setAccessTokenRefreshSeconds(Long accessTokenRefreshSeconds) {
		this.accessTokenRefreshSeconds = accessTokenRefreshSeconds;
	}

	public Long getAccessTokenRefreshSeconds() {
		return accessTokenRefreshSeconds;
	}

	public Long getAccessTokenRefreshMillis() {
		return accessTokenRefreshMillis;
	}

	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}
}
