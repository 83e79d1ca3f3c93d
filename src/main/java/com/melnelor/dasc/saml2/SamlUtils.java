/*
 * Reads a date-time string as a UTC Joda DateTime, trying ISO 8601 before the space-separated
 * pattern, and raises SamlAuthenticationException when both reject it.
 */
package com.melnelor.dasc.saml2;

import org.joda.time.DateTime;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class SamlUtils {

	private static final DateTimeFormatter PLAIN_DATE_TIME = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withZoneUTC();

	/**
	 * 解析时间: ISO 8601 (同OpenSAML), 或 yyyy-MM-dd HH:mm:ss, 均按UTC
	 */
	public static DateTime parseDateTime(String value) {
		try {
			// An explicit offset such as +01:00 is honoured, then shown in UTC.
			return new DateTime(value, ISOChronology.getInstanceUTC());
		} catch (IllegalArgumentException isoError) {
			try {
				return PLAIN_DATE_TIME.parseDateTime(value);
			} catch (IllegalArgumentException e) {
				throw new SamlAuthenticationException("invalid date time: " + value, e);
			}
		}
	}
}
