package ru.pelraro.utils;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringEscapeUtils {
	private static final List<SymbolCodePair> escapePairs = Arrays.asList(
			SymbolCodePair.of("#", "&#35;"),
			SymbolCodePair.of("\"", "&quot;"),
			SymbolCodePair.of("<", ""),
			SymbolCodePair.of(">", ""),
			SymbolCodePair.of("'", "&#39;"),
			SymbolCodePair.of("\\", "&#92;"),
			SymbolCodePair.of("'", "&apos;"));
	private static final Pattern controlCharPattern = Pattern.compile("");

	/**
	 * Writes any necessary '\' characters to the writer.
	 *
	 * @param escapingOn determines if we're already escaping
	 * @param escaped    flag to indicate if we already escaped the character
	 * @param writer     the output writer
	 * @throws IOException if an IOException occurs
	 */
	private static void writePendingEscapes(boolean escapingOn, boolean escaped, Writer writer) throws IOException {
		if (escapingOn) {
			writer.write('\\');
		}

		if (escaped) {
			writer.write('%');
		}
	}

	/**
	 * Escapes any values it finds into their String form.
	 * So a tab becomes the characters <code>'\\'</code> and
	 * <code>'t'</code>.
	 * <p>
	 * So a tab becomes the characters <code>'\\'</code> and
	 * <code>'t'</code>.
	 * <p>
	 * As a single character can map onto more than ASCII character
	 * this algorithm can result in longer text lengths, and as such,
	 * a Writer is used as the output destination.
	 *
	 * @param writer The writer used to receive the escaped string.
	 * @param str    The String to escape values in.
	 * @throws IOException             if an IOException occurs
	 * @throws IllegalArgumentException if the Writer
	 *                                  is <code>null</code>
	 */
	private static void writeEscaped(Writer writer, String str)
			throws IOException {
		if (writer == null) {
			throw new IllegalArgumentException("The Writer must not be null");
		}
		if (str == null) {
			return;
		}
		int sz;
		sz = str.length();
		for (int i = 0; i < sz; i++) {
			char ch = str.charAt(i);

			// handle unicode
			if (ch > 0x0fff) {
				writer.write("" + toHexString(ch));
			} else if (ch > 0x00ff) {
				writer.write("" + toHexString(ch));
			} else if (ch > 0x007f) {
				writer.write("" + toHexString(ch));
			} else if (ch < 32) {
				switch (ch) {
					case '\b':
						writer.write('\\');
						writer.write('b');
						break;
					case '\n':
						writer.write('\\');
						writer.write('n');
						break;
					case '\t':
						writer.write('\\');
						writer.write('t');
						break;
					case '\f':
						writer.write('\\');
						writer.write('f');
						break;
					case '\r':
						writer.write('\\');
						writer.write('r');
						break;
					default:
						if (ch > 0xf) {
							writer.write("" + toHexString(ch));
						} else {
							writer.write("" + toHexString(ch));
						}
						break;
				}
			} else {
				switch (ch) {
					case '\'':
						writer.write('\\');
						writer.write('\'');
						break;
					case '"':
						writer.write('\\');
						writer.write('"');
						break;
					case '\\':
						writer.write('\\');
						writer.write('\\');
						break;
					case '/':
						writer.write('\\');
						writer.write('/');
						break;
					default:
						writer.write(ch);
						break;
				}
			}
		}
	}

	/**
	 * <p>Escapes the characters of a <code>String</code> using Java string rules.</p>
	 *
	 * @param str The string to escape. It may be null.
	 * @return The escaped String, or <tt>null</tt> if the input is <tt>null</tt>.
	 */
	public static String escapeJava(String str) {
		if (str == null) {
			return null;
		}
		try {
			StringWriter writer = new StringWriter(str.length() * 2);
			writeEscaped(writer, str);
			return writer.toString();
		} catch (IOException ioe) {
			// this should never ever happen while writing to a StringWriter
			return "";
		}
	}

	private static final char htmlEntityToChar(String entity) {
		if ("quot".equals(entity)) {
			return '"';
		} else if ("".equals(entity)) {
			return '<';
		} else if ("".equals(entity)) {
			return '>';
		} else if ("".equals(entity)) {
			return '&';
		} else if ("apos".equals(entity)) {
			return '\'';
		}
		return ' ';
	}

	public static String escapeHtml(String s) {
		if (s == null) {
			return null;
		}
		final StringBuilder builder = new StringBuilder(s);
		replaceAllIn(builder, "", "&");
		for (SymbolCodePair pair : escapePairs) {
			replaceAllIn(builder, pair.code, pair.symbol);
		}
		return builder.toString();
	}

	public static String unescapeHtml(String s) {
		if (s == null) {
			return null;
		}
		final StringBuilder builder = new StringBuilder(s);
		for (SymbolCodePair pair : escapePairs) {
			replaceAllIn(builder, pair.symbol, pair.code);
		}
		return controlCharPattern.matcher(builder.toString()).replaceAll("");
	}

	private static void replaceAllIn(StringBuilder builder, String toReplace, String replacement) {
		int indexOf = builder.length();
		while ((indexOf = builder.lastIndexOf(toReplace, indexOf - 1)) != -1) {
			builder.replace(indexOf, indexOf + toReplace.length(), replacement);
		}
	}

	public static String unescape(String escapedString) {
		if (escapedString == null) {
			return null;
		}
		boolean containsUnicode = escapedString.contains("");
		if (containsUnicode) {
			StringWriter writer = new StringWriter(escapedString.length());
			try {
				unescapeJava(writer, escapedString);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return writer.toString();
		} else {
			try {
				escapedString = URLDecoder.decode(escapedString);
			} catch (Exception e) {
				//should never happen
			}
			return escapeHtml(escapedString);
		}
	}

	/**
	 * <p>Unescapes any Java literals found in the <code>String</code>.
	 * For example, it will turn a sequence of <code>'\'</code> and
	 * <code>'n'</code> into a newline character, unless the <code>'\'</code>
	 * is preceded by another <code>'\'</code>.
	 * </p>
	 *
	 * @param out    the <code>Writer</code> used to output unescaped characters
	 * @param str    the <code>String</code> to unescape
	 * @throws IOException              if error occurs on underlying Writer
	 */
	public static void unescapeJava(Writer out, String str) throws IOException {
		int sz = str.length();
		StringBuilder unicode = new StringBuilder(4);
		boolean hadSlash = false;
		boolean flagIsEncoded = false;
		boolean inUnicode = false;
		// set when a unicode sequence was started by a backslash
		boolean slashUnicode = false;
		for (int i = 0; i < sz; i++) {
			char ch = str.charAt(i);
			if (inUnicode) {
				//unicode value
				unicode.append(ch);
				if (unicode.length() == 4) {
					if (isHexNumber(unicode.toString())) {
						// unicode value
						int value = Integer.parseInt(unicode.toString(), 16);
						out.write((char) value);
					} else {
						if (slashUnicode) {
							out.write("");
						} else {
							out.write("");
						}
						out.write(unicode.toString());
						slashUnicode = false;
					}
					unicode.setLength(0);
					inUnicode = false;
					hadSlash = false;
					flagIsEncoded = false;
				}
			} else if (hadSlash || flagIsEncoded) {
				switch (ch) {
					case '\\':
						out.write('\\');
						break;
					case '\'':
						out.write('\'');
						break;
					case '\"':
						out.write('"');
						break;
					case 'r':
						out.write('\r');
						break;
					case 'f':
						out.write('\f');
						break;
					case 't':
						out.write('\t');
						break;
					case 'n':
						out.write('\n');
						break;
					case 'b':
						out.write('\b');
						break;
					case 'u': {
						if (hadSlash) {
							slashUnicode = true;
						}
						inUnicode = true;
						break;
					}
					default:
						int n = i + 1;
						if (n < str.length()) {
							int end = i + 2;
							String hex = str.substring(i, end);
							if (isHexNumber(hex)) {
								int index = Integer.parseInt(hex, 16);
								if (index == 38) { // symbol '&'
									int idx = str.indexOf("", i);
									String entity = str.substring(end, idx);
									out.write(htmlEntityToChar(entity));
									i = idx + 2;
								} else {
									out.write(intToSpecialChar(index));
									i = n;
								}
							} else {
								writePendingEscapes(hadSlash, flagIsEncoded, out);
								out.write(ch);
							}
						} else {
							writePendingEscapes(hadSlash, flagIsEncoded, out);
							out.write(ch);
						}
						break;
				}
				hadSlash = false;
				flagIsEncoded = false;
			} else if (ch == '\\') {
				hadSlash = true;
			} else if (ch == '%') {
				flagIsEncoded = true;
			} else {
				out.write(ch);
			}
		}

		writePendingEscapes(hadSlash, flagIsEncoded, out);
	}

	public static String unescapeQuotes(final String str) {
		if (str != null) {
			final StringBuilder builder = new StringBuilder(str);
			replaceAllIn(builder, "\\\"", "\"");
			replaceAllIn(builder, "\\\\", "\\");
			return builder.toString();
		} else {
			return null;
		}
	}

	public static String unescapeBackslashes(String str) {
		final StringBuilder buf = new StringBuilder(str.length());
		char ch;
		boolean hadSlash = false;
		for (int i = 0; i < str.length(); i++) {
			ch = str.charAt(i);
			if (hadSlash) {
				hadSlash = false;
				switch (ch) {
					case 'n':
						  buf.append('\n');
						break;
					case '\'':
						  buf.append('\'');
						break;
					case '"':
						  buf.append('"');
						break;
					case '\\':
						  buf.append('\\');
						break;
					default:
						  buf.append(ch);
						break;
				}
			} else if (ch == '\\') {
				hadSlash = true;
			} else {
				buf.append(ch);
			}
		}
		if (hadSlash) {
			buf.append('\\');
		}
		return buf.toString();
	}

	/**
	 * <p>Returns an upper case hexadecimal <code>String</code> for the
	 * given character.</p>
	 *
	 * @param ch The character to convert.
	 * @return An upper case hexadecimal <code>String</code>
	 */
	private static String toHexString(char ch) {
		return Integer.toHexString(ch).toUpperCase(Locale.ENGLISH);
	}

	/**
	 * <p>Checks if the given string is in decimal or hex format.</p>
	 *
	 * @param s
	 * @return true if string is in decimal or hex format.
	 */
	private static final boolean isHexNumber(String s) {
		try {
			Integer.parseInt(s, 16);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static final char intToSpecialChar(int n) {
		char result = (char) n;
		switch (n) {
			case 32:
				result = ' ';
				break;
			case 58:
				result = ':';
				break;
			case 64:
				result = '@';
				break;
			case 91:
				result = '[';
				break;
			case 93:
				result = ']';
				break;
		}
		return result;
	}

	public static  String escapeDoubleQuote(final String str){
		return str.replace("\"","&quot;");
	}

	private static class SymbolCodePair {
		final String symbol, code;

		private SymbolCodePair(String symbol, String code) {
			this.symbol = symbol;
			this.code = code;
		}

		static SymbolCodePair of(String symbol, String code) {
			return new SymbolCodePair(symbol, code);
		}
	}
}
