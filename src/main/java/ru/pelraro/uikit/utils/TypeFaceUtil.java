/*
 * Loads font files from the app assets by path and keeps each loaded Typeface in a static
 * concurrent map, so later requests for the same path reuse it.
 */
package ru.pelraro.uikit.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.concurrent.ConcurrentHashMap;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "TypeFaceUtil", logLevel = Level.W)
public class TypeFaceUtil {

    private final static Log log = Log.getLog(TypeFaceUtil.class);

    private static final ConcurrentHashMap<String, Typeface> cache
            = new ConcurrentHashMap<>();

    private static Typeface loadTypeface(Context context, String path) {
        // Two threads may both load a missing path, and putIfAbsent keeps the first result; a
        // failed load is logged, returns null and is not cached, so it is retried on the next
        // call.
        if (!cache.containsKey(path)) {
            Typeface typeface;
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), path);
            } catch (Exception ex) {
                log.w("Could not get typeface '" + path
                        + "' because " + ex.getMessage());
                return null;
            }
            cache.putIfAbsent(path, typeface);
        }

        return cache.get(path);
    }

    public static Typeface getTypeface(Context context, String path) {
        return loadTypeface(context, path);
    }
}
