/*
 * Transliterates text one character at a time through a single lookup table, which is built on
 * first use of the shared instance. The table maps both Latin entries and lowercase Cyrillic
 * entries to the matching uppercase Cyrillic strings.
 */
package ru.pelraro.utils;

import android.text.TextUtils;

import java.util.Hashtable;

public class TranslitRuEn {
	private static TranslitRuEn INSTANCE = null;
	private final Hashtable<String, String> translitTable = new Hashtable<String, String>();

	private TranslitRuEn() {
		final String[] latinSymbols = TextUtils.split("", "");
		final String[] cyrillicLowerCaseSymbols = TextUtils.split("", "");
		final String[] cyrillicUpperCaseSymbols = TextUtils.split("", "");
		for (int i = 0; i < cyrillicLowerCaseSymbols.length; i++) {
			translitTable.put(latinSymbols[i], cyrillicUpperCaseSymbols[i]);
		}
		for (int i = 0; i < latinSymbols.length; i++) {
			translitTable.put(cyrillicLowerCaseSymbols[i], cyrillicUpperCaseSymbols[i]);
		}
	}

	public static TranslitRuEn getInstance() {
		if (TranslitRuEn.INSTANCE == null) {
			TranslitRuEn.INSTANCE = new TranslitRuEn();
		}
		return TranslitRuEn.INSTANCE;
	}

	public String transliterate(String values) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < values.length(); i++) {
			// Looks up each single character on its own, and a character with no entry is dropped
			// from the result rather than copied.
			String s = translitTable.get(values.substring(i, i + 1));
			if (s != null) {
				result.append(s);
			}
		}
		return result.toString();
	}
}
