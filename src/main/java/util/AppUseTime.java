package util;

import java.util.List;

public final class AppUseTime {
    public static <T> List<T> create(int maxLength) {
        // One filter that accepts values up to maxLength.
        return FilterLists.forLength(maxLength);
    }
}
