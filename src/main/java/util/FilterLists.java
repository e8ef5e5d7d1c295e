package util;

import java.util.Collections;
import java.util.List;

public final class FilterLists {

    private static final String LENGTH_FILTER = "com.vk.stat.scheme.LengthFilter";

    /**
     * One length filter accepting values up to maxLength, typed as the caller's filter list. The
     * filter class is looked up by name, so this package builds without the stat scheme.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> forLength(int maxLength) {
        try {
            Object filter = Class.forName(LENGTH_FILTER).getConstructor(int.class).newInstance(maxLength);
            return Collections.singletonList((T) filter);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(LENGTH_FILTER + " is not available", e);
        }
    }
}
