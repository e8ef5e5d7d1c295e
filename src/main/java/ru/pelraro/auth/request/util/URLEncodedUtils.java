/*
 * Splits a URI's raw query into ordered name/value pairs and percent-decodes each part: parseQuery
 * feeds parseInto, which cuts tokens at either delimiter and passes each name and value through
 * decodeComponent and decode. The bit sets are filled once in the static initializer and are not
 * changed afterwards.
 */
package ru.pelraro.auth.request.util;

import java.net.URI;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.apache.http.Consts;
import org.apache.http.NameValuePair;
import org.apache.http.annotation.Immutable;
import org.apache.http.message.BasicNameValuePair;

@Immutable
public class URLEncodedUtils {
    private static final char[] delimiters = new char[]{'&', ';'};
    private static final String delimiterPattern = "[" + new String(delimiters) + "]";

    private static final BitSet unreservedChars = new BitSet(256);
    private static final BitSet subDelimChars = new BitSet(256);
    private static final BitSet userInfoChars = new BitSet(256);
    private static final BitSet pathChars = new BitSet(256);
    private static final BitSet queryChars = new BitSet(256);
    private static final BitSet reservedChars = new BitSet(256);
    private static final BitSet urlSafeChars = new BitSet(256);

    static {
        for(int i = 97; i <= 122; ++i) {
            unreservedChars.set(i);
        }

        for(int i = 65; i <= 90; ++i) {
            unreservedChars.set(i);
        }

        for(int i = 48; i <= 57; ++i) {
            unreservedChars.set(i);
        }

        unreservedChars.set(95);
        unreservedChars.set(45);
        unreservedChars.set(46);
        unreservedChars.set(42);
        // urlSafeChars copies the bits set so far, so it lacks the five codes added to
        // unreservedChars just below; moving this line changes that set.
        urlSafeChars.or(unreservedChars);
        unreservedChars.set(33);
        unreservedChars.set(126);
        unreservedChars.set(39);
        unreservedChars.set(40);
        unreservedChars.set(41);
        subDelimChars.set(44);
        subDelimChars.set(59);
        subDelimChars.set(58);
        subDelimChars.set(36);
        subDelimChars.set(38);
        subDelimChars.set(43);
        subDelimChars.set(61);
        // or() copies the current bits and does not link the sets, so these unions must come after
        // the last additions to their sources.
        userInfoChars.or(unreservedChars);
        userInfoChars.or(subDelimChars);
        pathChars.or(unreservedChars);
        pathChars.set(47);
        pathChars.set(59);
        pathChars.set(58);
        pathChars.set(64);
        pathChars.set(38);
        pathChars.set(61);
        pathChars.set(43);
        pathChars.set(36);
        pathChars.set(44);
        reservedChars.set(59);
        reservedChars.set(47);
        reservedChars.set(63);
        reservedChars.set(58);
        reservedChars.set(64);
        reservedChars.set(38);
        reservedChars.set(61);
        reservedChars.set(43);
        reservedChars.set(36);
        reservedChars.set(44);
        reservedChars.set(91);
        reservedChars.set(93);
        queryChars.or(reservedChars);
        queryChars.or(unreservedChars);
    }

    /**
     * Uses the raw query so escapes reach decode intact; a null or empty query gives
     * Collections.emptyList(), which cannot be added to. Example with UTF-8: a=1&b;c=%41 gives (a,
     * 1), (b, null), (c, A).
     */
    public static List<NameValuePair> parseQuery(URI uri, String encoding) {
        String query = uri.getRawQuery();
        if (query != null && query.length() > 0) {
            ArrayList<NameValuePair> result = new ArrayList<>();
            parseInto(result, new Scanner(query), delimiterPattern, encoding);
            return result;
        }
        return Collections.emptyList();
    }

    public static void parseInto(List<NameValuePair> parameters, Scanner scanner, String delimiter, String charsetName) {
        scanner.useDelimiter(delimiter);
        while(scanner.hasNext()) {
            String token = scanner.next();
            // Splits at the first code point 61 only, so a=b=c gives name a and value b=c; without
            // it the value is null. Results are appended and the list is never cleared.
            int separatorIndex = token.indexOf(61);
            String value;
            String name;
            if (separatorIndex != -1) {
                name = decodeComponent(token.substring(0, separatorIndex).trim(), charsetName);
                value = decodeComponent(token.substring(separatorIndex + 1).trim(), charsetName);
            } else {
                name = decodeComponent(token.trim(), charsetName);
                value = null;
            }

            parameters.add(new BasicNameValuePair(name, value));
        }
    }

    private static String decode(String content, Charset charset, boolean plusAsBlank) {
        if (content == null) {
            return null;
        } else {
            // Each character yields at most one byte, and a bad escape writes three bytes for its
            // three characters, so content.length() bytes always suffice.
            ByteBuffer buffer = ByteBuffer.allocate(content.length());
            CharBuffer work = CharBuffer.wrap(content);

            while(true) {
                while(work.hasRemaining()) {
                    char c = work.get();
                    // An escape needs two more characters; a trailing one as in x%4 is copied as
                    // plain bytes.
                    if (c == '%' && work.remaining() >= 2) {
                        char uc = work.get();
                        char lc = work.get();
                        int u = Character.digit(uc, 16);
                        int l = Character.digit(lc, 16);
                        if (u != -1 && l != -1) {
                            // Example: %4f gives u=4, l=15, (4 << 4) + 15 = 79.
                            buffer.put((byte)((u << 4) + l));
                        } else {
                            // For non-hex digits, writes byte 37 and both characters unchanged.
                            buffer.put((byte)37);
                            buffer.put((byte)uc);
                            buffer.put((byte)lc);
                        }
                    } else if (plusAsBlank && c == '+') {
                        buffer.put((byte)32);
                    } else {
                        buffer.put((byte)c);
                    }
                }

                ((Buffer) buffer).flip();
                return charset.decode(buffer).toString();
            }
        }
    }

    private static String decodeComponent(String content, String charset) {
        // A null charset name means UTF-8; an unknown name makes Charset.forName throw.
        // Plus-as-blank is always on here.
        return content == null ? null : decode(content, charset != null ? Charset.forName(charset) : Consts.UTF_8, true);
    }
}
