/*
 * Maps a folder id to a meta-thread status using three regular expressions and a fallback status,
 * all fixed at construction. The text after a single '@' in the id is tested against the patterns
 * in a fixed order. The first match picks the status, and an id with no usable suffix gets the
 * default. Equality and hashing cover all four fields.
 */
package ru.pelraro.config;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;
import java.util.regex.Pattern;

public class MetaThreadsStatus {

    /**
     * Pattern checked first, so it wins over the other two.
     */
    private final Pattern forceEnabledPattern;
    private final Pattern forceDisabledPattern;
    /**
     * Checked second, ahead of the force-disabled pattern.
     */
    private final Pattern useUiFlagPattern;
    /**
     * Returned when the id has no suffix or no pattern matches the whole suffix.
     */
    private final Configuration.MetaThreadStatus defaultStatus;

    public MetaThreadsStatus(@NonNull Pattern forceEnabledExpression,
                      @NonNull Pattern forceDisabledExpression,
                      @NonNull Pattern useUiFlagExpression,
                      Configuration.MetaThreadStatus defaultMetaThreadStatus) {
        forceEnabledPattern = forceEnabledExpression;
        forceDisabledPattern = forceDisabledExpression;
        useUiFlagPattern = useUiFlagExpression;
        defaultStatus = defaultMetaThreadStatus;
    }

    // Returns the trimmed part after '@', or null if there is not exactly one '@'
    @Nullable
    private String extractValue(@NonNull String key) {
        String[] split = key.split("@");
        if (split.length == 2) {
            return split[1].trim();
        }
        return null;
    }

    /**
     * Uses matches(), so a pattern must cover the whole suffix. For "5@ abc ", the value "abc" is
     * tested against force-enabled, then UI-flag, then force-disabled, and the first full match
     * wins. An id like "5", "5@" or "5@a@b" skips matching and yields the default.
     */
    public Configuration.MetaThreadStatus resolveStatus(@NonNull String folderId) {
        Configuration.MetaThreadStatus status = defaultStatus;
        String value = extractValue(folderId);
        if (!TextUtils.isEmpty(value)) {
            if (forceEnabledPattern.matcher(value).matches()) {
                status = Configuration.MetaThreadStatus.FORCE_ENABLED;
            } else if (useUiFlagPattern.matcher(value).matches()) {
                status = Configuration.MetaThreadStatus.USE_UI_FLAG;
            } else if (forceDisabledPattern.matcher(value).matches()) {
                status = Configuration.MetaThreadStatus.FORCE_DISABLED;
            }
        }
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MetaThreadsStatus that = (MetaThreadsStatus) o;
        // Pattern does not override equals, so two instances are equal only when they hold the
        // very same Pattern objects, not merely the same regex text.
        return Objects.equals(forceEnabledPattern, that.forceEnabledPattern) &&
               Objects.equals(forceDisabledPattern, that.forceDisabledPattern) &&
               Objects.equals(useUiFlagPattern, that.useUiFlagPattern) &&
               defaultStatus == that.defaultStatus;
    }

    @Override
    public int hashCode() {
        return Objects.hash(forceEnabledPattern, forceDisabledPattern, useUiFlagPattern, defaultStatus);
    }
}
