package ru.pelraro.ui.fragments.mailbox.filter;

import java.util.List;

public interface FiltersCreator {

    /**
     * The filters in display order; the first is the default.
     */
    List<Filter> getFilters();
}
