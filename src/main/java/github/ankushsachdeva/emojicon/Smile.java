/*
 * Builds a smile from a hexadecimal string of UTF-8 bytes and compares, hashes and prints it by
 * the decoded text.
 */
package github.ankushsachdeva.emojicon;

import java.nio.charset.Charset;

public class Smile {
    private final String value;

    public Smile(String unicode) {
        // Each pair of hex digits becomes one byte, so the input is expected to have an even
        // length. Example: "41" gives byte 0x41, which decodes to "A".
        byte[] byteData = new byte[unicode.length() / 2];
        int i = 0;
        while (i < unicode.length()) {
            try {
                byteData[i / 2] = (byte) Integer.parseInt(unicode.substring(i, i + 2), 16);
                i += 2;
            } catch (NumberFormatException e) {
                // Non-hex digits are rethrown unchecked, with the offending code in the message.
                throw new RuntimeException(String.format("Cannot parse '%s' as emojicon code", unicode), e);
            }
        }

        value = new String(byteData, Charset.forName("Utf-8"));
    }

    public String toHexString() {
        byte[] bytes = value.getBytes();

        String out = "";
        for (byte emojiTxt : bytes) {
            out += String.format("%x", emojiTxt);
        }
        return out;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Smile smile = (Smile) o;
        return value.equals(smile.value);
    }

    @Override
    public int hashCode() {
        // Derived only from value, which keeps it consistent with equals.
        return 541 * value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
