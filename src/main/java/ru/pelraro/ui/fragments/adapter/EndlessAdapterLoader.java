/*
 * Contract for loading more items as the list scrolls near its end, with callbacks for an empty
 * list and for loading more.
 */
package ru.pelraro.ui.fragments.adapter;

public interface EndlessAdapterLoader {

    interface AdapterListener {
        void onEmptyStateShown();

        void onLoadMore();
    }

    void checkLoadMore(int lastVisible);
}
