package ru.pelraro.ui.fragments.mailbox.filter.configuration;

import ru.pelraro.ui.fragments.mailbox.filter.searchfactory.SearchFactory;

public class FilterConfigurationImpl implements FilterConfiguration {

    private static final long serialVersionUID = 1L;

    private final transient Binder binder;
    private final SearchFactory searchFactory;
    private final int iconResId;
    private final int nameRes;
    private final int emptyMessageRes;
    private final int descriptionRes;

    private FilterConfigurationImpl(Builder builder) {
        binder = builder.binder;
        searchFactory = builder.searchFactory;
        iconResId = builder.iconResId;
        nameRes = builder.nameRes;
        emptyMessageRes = builder.emptyMessageRes;
        descriptionRes = builder.descriptionRes;
    }

    @Override
    public SearchFactory getSearchFactory() {
        return searchFactory;
    }

    @Override
    public int getIconResId() {
        return iconResId;
    }

    @Override
    public int getNameRes() {
        return nameRes;
    }

    @Override
    public int getEmptyMessageRes() {
        return emptyMessageRes;
    }

    @Override
    public int getDescriptionRes() {
        return descriptionRes;
    }

    @Override
    public Binder getBinder() {
        return binder;
    }

    public static class Builder {
        private final Binder binder;
        private SearchFactory searchFactory;
        private int iconResId;
        private int nameRes;
        private int emptyMessageRes;
        private int descriptionRes;

        public Builder(Binder binder) {
            this.binder = binder;
        }

        public Builder setSearchFactory(SearchFactory searchFactory) {
            this.searchFactory = searchFactory;
            return this;
        }

        public Builder setIconResId(int iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        public Builder setNameRes(int nameRes) {
            this.nameRes = nameRes;
            return this;
        }

        public Builder setEmptyMessageRes(int emptyMessageRes) {
            this.emptyMessageRes = emptyMessageRes;
            return this;
        }

        public Builder setDescriptionRes(int descriptionRes) {
            this.descriptionRes = descriptionRes;
            return this;
        }

        public FilterConfiguration build() {
            return new FilterConfigurationImpl(this);
        }
    }
}
