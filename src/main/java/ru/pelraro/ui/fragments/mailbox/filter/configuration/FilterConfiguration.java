package ru.pelraro.ui.fragments.mailbox.filter.configuration;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.io.Serializable;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.ui.fragments.mailbox.filter.searchfactory.SearchFactory;

/**
 * How one mail list filter searches and how it looks: icon, name, empty-list texts and the binder
 * that makes its views.
 */
public interface FilterConfiguration extends Serializable {

    SearchFactory getSearchFactory();

    int getIconResId();

    int getNameRes();

    /**
     * Text of an empty filtered list; 0 when there is none.
     */
    int getEmptyMessageRes();

    /**
     * Second line under the empty message; 0 when there is none.
     */
    int getDescriptionRes();

    Binder getBinder();

    /**
     * Makes the views of a filter in the filter spinner.
     */
    interface Binder {
        View createView(FilterConfiguration filter, LayoutInflater inflater, boolean isSelected,
                        @Nullable View convertView, @Nullable ViewGroup parent);

        View createFolderView(FilterConfiguration filter, Context context, LayoutInflater inflater,
                              @Nullable ViewGroup parent, @Nullable MailBoxFolder folder);
    }
}
