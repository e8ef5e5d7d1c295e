package utils;

import java.util.List;

import util.FilterLists;

public final class ParserUtils {
    public static <T> List<T> createFilters(int maxLength) {
        // One filter that accepts values up to maxLength.
        return FilterLists.forLength(maxLength);
    }
}
