/*
 * Narrows EndlessAdapter to wrap any RecyclerView adapter and adds a mail adapter type parameter
 * for subclasses; it adds no behavior of its own.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessWrapperAdapter<T extends BaseMailMessagesAdapter<?>> extends
        EndlessAdapter<RecyclerView.Adapter<?>> {

    public EndlessWrapperAdapter(Context context, RecyclerView.Adapter<?> wrappedAdapter) {
        super(context, wrappedAdapter);

    }

}
