package ru.pelraro.ui.fragments.mailbox.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.ui.fragments.mailbox.filter.configuration.FilterConfiguration;
import ru.pelraro.ui.fragments.mailbox.filter.searchfactory.SearchFactory;

/**
 * One filter of the mail list: which messages of the folder it shows, and how it is drawn.
 */
public class Filter implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum Name {
        ALL,
        UNREAD,
        FLAGGED,
        WITH_ATTACHMENTS
    }

    @NonNull
    private final Name name;
    @NonNull
    private final FilterConfiguration configuration;

    public Filter(@NonNull Name name, @NonNull FilterConfiguration configuration) {
        this.name = name;
        this.configuration = configuration;
    }

    @NonNull
    public Name getName() {
        return name;
    }

    public SearchFactory getSearchFactory() {
        return configuration.getSearchFactory();
    }

    public int getEmptyTextResId() {
        return configuration.getEmptyMessageRes();
    }

    public int getTitleResId() {
        return configuration.getDescriptionRes();
    }

    public View createView(LayoutInflater inflater, boolean isSelected, @Nullable View convertView, @Nullable ViewGroup parent) {
        return configuration.getBinder().createView(configuration, inflater, isSelected, convertView, parent);
    }

    public View createFolderView(Context context, LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable MailBoxFolder folder) {
        return configuration.getBinder().createFolderView(configuration, context, inflater, parent, folder);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Filter && ((Filter) o).name == name;
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return name.name();
    }
}
