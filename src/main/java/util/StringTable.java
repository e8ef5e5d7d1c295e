package util;

import java.util.List;

public final class StringTable {
    public static <T> List<T> createFilters(int maxLength) {
        // One filter that accepts values up to maxLength.
        return FilterLists.forLength(maxLength);
    }
}
