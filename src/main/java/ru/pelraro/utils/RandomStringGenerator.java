/*
 * Builds random strings with SecureRandom, either as size random bytes rendered as hex or as
 * characters drawn from 62 digits and letters.
 */
package ru.pelraro.utils;

import java.security.SecureRandom;

import ru.pelraro.utils.streams.StringUtils;

public class RandomStringGenerator {

    public static String randomBytesAsString(int size) {
        byte[] bytes = new byte[size];
        new SecureRandom().nextBytes(bytes);
        return StringUtils.toHex(bytes);
    }

    /**
     * Генерирует случайную строку из цифр и букв совершенно случайно с помощью {@link SecureRandom}
     */
    public static String generateRandomAlphanumeric(int length) {
        String chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        StringBuilder builder = new StringBuilder(length);
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < length; i++) {
            // Each character is picked on its own and uniformly from the 62, so length 8 gives
            // 62^8 possible strings.
            builder.append(chars.charAt(random.nextInt(chars.length())));
        }
        return builder.toString();
    }
}
