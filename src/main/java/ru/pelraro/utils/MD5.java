/*
 * Computes MD5 digests of strings as lowercase hexadecimal. hash is the lenient entry point: it
 * returns null for null or empty input and when the algorithm is unavailable, whereas md5Hex
 * throws.
 */
package ru.pelraro.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import ru.pelraro.util.log.Log;

public abstract class MD5 {

    private static final Log log = Log.getLog(MD5.class);

    @Nullable
    private static String md5HexSafely(String string) {
        try {
            return md5Hex(string);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static final String md5Hex(String str) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        // The bytes come from the platform default charset, so the digest of non-ASCII text
        // depends on that setting.
        digest.update(str.getBytes(Charset.defaultCharset()));
        byte[] resultByte = digest.digest();
        StringBuffer stringResult = new StringBuffer();
        for (int i = 0; i < resultByte.length; i++) {
            // Masking with 0xFF reads the byte as unsigned, so -1 gives "ff". A single digit gets
            // a leading zero, e.g. 10 gives "0a", so each byte adds exactly two characters.
            String str1 = Integer.toHexString(resultByte[i] & 0xFF);
            if (str1.length() == 1)
                str1 = new StringBuffer().append('0').append(str1).toString();
            stringResult.append(str1);
        }
        return stringResult.toString();
    }

    @Nullable
    public static String hash(@Nullable final String plainText) {
        return TextUtils.isEmpty(plainText) ? null : md5HexSafely(plainText);
    }
}
