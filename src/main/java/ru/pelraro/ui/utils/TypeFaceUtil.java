/*
 * Loads typefaces from the app assets by path and keeps them in a process-wide ConcurrentHashMap,
 * so each font file is read once. A failed load returns null and is not cached, so it is tried
 * again on the next call.
 */
package ru.pelraro.ui.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.concurrent.ConcurrentHashMap;

public class TypeFaceUtil {
	private static final ConcurrentHashMap<String, Typeface> typefaceCache = new ConcurrentHashMap<>();

	private static Typeface loadTypeface(Context context, String fontName){
		if(!typefaceCache.containsKey(fontName)){
			final Typeface typeface;
			try {
				typeface = Typeface.createFromAsset(context.getAssets(), fontName);
			} catch (Exception e) {
				/**
				 * not breaking app for typeface
				 * just falling back to system font.
				 */
				return null;
			}
			// If two threads load the same font at once, putIfAbsent keeps the first stored
			// typeface and both callers return that one.
			typefaceCache.putIfAbsent(fontName, typeface);
		}
		return typefaceCache.get(fontName);
	}

	public static Typeface getTypeface(Context context, String fontFilename) {
		return loadTypeface(context, fontFilename);
	}
}
