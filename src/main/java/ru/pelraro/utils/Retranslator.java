/*
 * Converts Latin-script text into Cyrillic by splitting it into tokens and joining them back. Each
 * token is the longest run of up to three characters found in a Latin-to-Cyrillic table. One
 * shared instance builds the tables once, and characters with no table entry pass through
 * unchanged.
 */
package ru.pelraro.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class Retranslator {

	private static final Retranslator INSTANCE = new Retranslator();
	private final String[] latinSymbols;
	private final String[] cyrillicSymbols;
	private final Hashtable<String, String> latinToCyrillic;
	private final Hashtable<String, String> cyrillicToUpperCase;

	private Retranslator() {
		latinSymbols = TextUtils.split("", "");
		cyrillicSymbols = TextUtils.split("", "");
		latinToCyrillic = new Hashtable<String, String>();
		cyrillicToUpperCase = new Hashtable<String, String>();
		for (int i = 0; i < latinSymbols.length; i++) {
			latinToCyrillic.put(latinSymbols[i], cyrillicSymbols[i]);
		}
		// Maps each of the thirty listed lowercase Cyrillic letters to its uppercase form, which
		// is used to capitalize a match whose source started with an uppercase letter.
		for (int i = 0; i < 30; i++) {
			cyrillicToUpperCase.put(String.valueOf("абвгдеёжзийклмнопрстуфхцчшщэюя".charAt(i)), String.valueOf("АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЭЮЯ".charAt(i)));
		}
	}

	public final RussianLetter matchLetter(String str, int i, int max) {
		// Tries the longest candidate first, so a three-character group wins over its
		// one-character prefix. Near the end of the text, substring throws and the catch moves on
		// to a shorter length.
		for (int l = max; l >= 1; l--) {
			try {
				String sub = str.substring(i, i + l);
				final boolean uppercase = Character.isUpperCase(sub.charAt(0));
				String ruLetter = latinToCyrillic.get(sub.toLowerCase());
				if (ruLetter != null) {
					if (uppercase) {
						String upperFirst = cyrillicToUpperCase.get(ruLetter.substring(0, 1));
						if (upperFirst != null) {
							return new RussianLetter(upperFirst + (ruLetter.length() == 1 ? "" : ruLetter.substring(1)), l);
						}
					}
					return new RussianLetter(ruLetter, l);
				}
			} catch (Throwable e) {
				continue;
			}
		}
		return new RussianLetter(String.valueOf(str.charAt(i)), 1);
	}

	public String transliterate(String text) {
		StringBuffer b = new StringBuffer();
		for (RussianLetter rl: tokenize(text)) {
			b.append(rl.text);
		}
		return b.toString();
	}

	public List<RussianLetter> tokenize(String text) {
		List<RussianLetter> res = new ArrayList<RussianLetter>();
		for (int i = 0, l = text.length(); i < l; i++) {
			int maxSymbolsInSymbolGroup = 3;
			RussianLetter rl = matchLetter(text, i, maxSymbolsInSymbolGroup);
			res.add(rl);
			// Skips the extra characters the matched group used up: with a 3-character match at
			// i=0, the next token starts at 3.
			i += rl.length - 1;
		}
		return res;
	}

	public static Retranslator getInstance() {
		return INSTANCE;
	}

	public static class RussianLetter {

		public String text;
		public int length;

		private RussianLetter(String text, int length) {
			this.text = text;
			this.length = length;
		}
	}
}
