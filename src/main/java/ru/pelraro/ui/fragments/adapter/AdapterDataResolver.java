package ru.pelraro.ui.fragments.adapter;

import java.util.List;

/**
 * Gives layout helpers the real data behind an adapter whose item count may be inflated
 * (the infinite accounts carousel reports Integer.MAX_VALUE items).
 *
 * @param <T> type of the adapter's items
 */
public interface AdapterDataResolver<T> {

    /** Number of real accounts, not the number of adapter positions. */
    int getAccountCount();

    /** The real items behind the adapter. */
    List<T> getAccounts();
}
