package ru.pelraro.ui.fragments.mailbox.filter;

import androidx.annotation.Nullable;

public final class FilterUtils {

    private FilterUtils() {
    }

    public static boolean isAll(@Nullable Filter filter) {
        return filter == null || filter.getName() == Filter.Name.ALL;
    }

    /**
     * True when the filter narrows the list.
     */
    public static boolean isActive(@Nullable Filter filter) {
        return !isAll(filter);
    }

    public static boolean hasAttachments(@Nullable Filter filter) {
        return filter != null && filter.getName() == Filter.Name.WITH_ATTACHMENTS;
    }
}
