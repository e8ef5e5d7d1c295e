package ru.pelraro.verify.core.utils;

/**
 * Helpers of the verification library.
 */
public final class Utils {
    private Utils() {
    }

    /**
     * The text without control characters and surrounding blanks, for logs and requests.
     */
    public static String sanitize(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (!Character.isISOControl(c)) {
                out.append(c);
            }
        }
        return out.toString().trim();
    }
}
