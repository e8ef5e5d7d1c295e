package ru.pelraro.ui.fragments.mailbox.filter;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.ui.fragments.mailbox.filter.configuration.FilterConfigurationCreator;

public class FiltersCreatorImpl implements FiltersCreator {

    private final FilterConfigurationCreator creator;

    public FiltersCreatorImpl(FilterConfigurationCreator creator) {
        this.creator = creator;
    }

    @Override
    public List<Filter> getFilters() {
        List<Filter> filters = new ArrayList<>();
        filters.add(new Filter(Filter.Name.ALL, creator.createAllFilter()));
        filters.add(new Filter(Filter.Name.UNREAD, creator.createUnreadFilter()));
        filters.add(new Filter(Filter.Name.FLAGGED, creator.createFlaggedFilter()));
        filters.add(new Filter(Filter.Name.WITH_ATTACHMENTS, creator.createWithAttachmentsFilter()));
        return filters;
    }
}
