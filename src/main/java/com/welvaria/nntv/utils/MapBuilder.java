/*
 * Puts keys[i] with values[i] into a new HashMap; a repeated key keeps its later value, and values
 * needs at least keys.length entries.
 */
package com.welvaria.nntv.utils;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {
	public static Map<String, Object> buildMap(String[] keys, Object[] values) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < keys.length; i++) {
			map.put(keys[i], values[i]);
		}
		return map;
	}
}
