package utils;

import com.vk.stat.scheme.LengthFilter;

import java.util.Collections;
import java.util.List;

public final class ParserUtils {
    public static List<LengthFilter> createFilters(int maxLength) {
        // One filter that accepts values up to maxLength.
        return Collections.singletonList(new LengthFilter(maxLength));
    }
}
