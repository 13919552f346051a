package com.syrerio.apm.util;

import java.util.TimeZone;

/**
 * Time zone of the TimeZone setting; an id that names no zone gives GMT.
 */
public class APMTimeZoneFactory {

	public static TimeZone getTimeZone(String id) {
		return TimeZone.getTimeZone(id.trim());
	}
}
