package ru.pelraro.logic.addressbook;

import android.widget.Filterable;
import android.widget.ListAdapter;

import java.util.Set;

/**
 * Address suggestions for a recipient field that leave out the addresses already added to it.
 */
public interface ExcludableEmailAdapter extends ListAdapter, Filterable {

    void addExcludedEmail(String email);

    void removeExcludedEmail(String email);

    Set<String> getExcludedEmails();

    void notifyDataSetChanged();

    default void excludeEmail(String email) {
        addExcludedEmail(email);
    }

    default void includeEmail(String email) {
        removeExcludedEmail(email);
    }
}
