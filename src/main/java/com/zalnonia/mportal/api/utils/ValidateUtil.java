/*
 * Treats null and the empty string the same way, as missing. A string of spaces only counts as
 * present.
 */
package com.zalnonia.mportal.api.utils;

public class ValidateUtil {

	public static boolean isNull(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotNull(String str) {
		return !isNull(str);
	}
}
