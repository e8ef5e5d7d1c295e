/*
 * Adds to the strings memcache a reset, a configuration-dependent string lookup that may return
 * null, and a drawable name lookup.
 */
package ru.pelraro.data.cache;

import android.content.res.Configuration;

import androidx.annotation.Nullable;

import ru.pelraro.logic.content.DrawableResEntry;

public interface ResourceMemcache extends StringsMemcache {
	void reset();

	@Nullable
	String getResourceString(String resourceId, Configuration configuration);
	String getDrawableName(DrawableResEntry resId);
}
