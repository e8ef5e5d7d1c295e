package util;

import com.vk.stat.scheme.LengthFilter;

import java.util.Collections;
import java.util.List;

public final class FilterLists {
    public static List<LengthFilter> forLength(int maxLength) {
        // One filter that accepts values up to maxLength.
        return Collections.singletonList(new LengthFilter(maxLength));
    }
}
