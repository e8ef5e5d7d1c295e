/*
 * Reads a whole asset file into a string, decoding its bytes as UTF-8.
 */
package ru.pelraro.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtils {

    private AssetsUtils() {
    }

    public static String readAsset(Context context, String path) throws IOException {
        try (InputStream is = context.getAssets().open(path);
             ByteArrayOutputStream target = new ByteArrayOutputStream()) {
            byte[] buf = new byte[1024];
            int len;
            // Copies in 1024-byte chunks until end of stream; decoding happens once at the end, so
            // a multi-byte character split across chunks stays intact.
            while ((len = is.read(buf)) != -1) {
                target.write(buf, 0, len);
            }
            return target.toString("UTF-8");
        }
    }
}
