/*
 * Returns a one-element Kotlin list holding a single LengthFilter built from maxLength.
 */
package app.util;

import com.vk.stat.scheme.LengthFilter;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class StringTable {
    public static List createLengthFilters(int maxLength) {
        return CollectionsKt.listOf(new LengthFilter(maxLength));
    }
}
