package strings;

import com.vk.stat.scheme.LengthFilter;

import java.util.Collections;
import java.util.List;

/**
 * Index-based string lookup. The table behind the indexes is not part of this source, so no index
 * can be resolved: getString gives an empty string.
 */
public final class StringTable {
    public static String getString(int index) {
        return "";
    }

    public static List<LengthFilter> createFilters(int maxLength) {
        return Collections.singletonList(new LengthFilter(maxLength));
    }
}
