/*
 * Treats null and zero-length sequences alike as empty.
 */
package ru.pelraro.util.log;

import org.jetbrains.annotations.Nullable;

class StringUtils {
	public static boolean isEmpty(@Nullable CharSequence str) {
		return str == null || str.length() == 0;
	}
}
