package strings;

import java.util.List;

import util.FilterLists;

/**
 * Index-based string lookup. The table behind the indexes is not part of this source, so no index
 * can be resolved: getString gives an empty string.
 */
public final class StringTable {
    public static String getString(int index) {
        return "";
    }

    public static <T> List<T> createFilters(int maxLength) {
        return FilterLists.forLength(maxLength);
    }
}
