/*
 * Looks up cached strings either by key under a given Configuration, where the result may be null,
 * or by resource entry.
 */
package ru.pelraro.data.cache;

import android.content.res.Configuration;

import androidx.annotation.Nullable;

import ru.pelraro.logic.content.StringResEntry;

public interface StringsMemcache {

	@Nullable
	String findStringForConfig(String key, Configuration config);

	String findString(StringResEntry entry);

}
