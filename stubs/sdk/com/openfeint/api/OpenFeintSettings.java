package com.openfeint.api;

import java.util.Map;

/**
 * Stand-in for OpenFeint's settings; the stand-in needs none of them.
 */
public final class OpenFeintSettings {

	public OpenFeintSettings(String name, String productKey, String productSecret, String appId, Map<String, Object> options) {
	}
}
