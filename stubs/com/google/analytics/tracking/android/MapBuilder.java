/*
 * Stand-in for Google Analytics v3's hit builder (not served on Maven Central): an event is a map
 * of its category, action, label and value.
 */
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {

	private final Map<String, String> campos = new HashMap<String, String>();

	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		MapBuilder builder = new MapBuilder();
		// Plain key names and no hit type here, unlike Google Analytics v3, which uses its own
		// field keys.
		builder.campos.put("category", category);
		builder.campos.put("action", action);
		builder.campos.put("label", label);
		builder.campos.put("value", String.valueOf(value));
		return builder;
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(campos);
	}
}
