/*
 * Receives row actions. Holders call onOpen on a plain click outside multi-select, and onAttached
 * or onDetached as the row view attaches or detaches.
 */
package ru.pelraro.ui.fragments.adapter.metathreads;

import androidx.annotation.NonNull;

import ru.pelraro.data.entities.MetaThread;

public interface MetaThreadActionListener {

    void onOpen(@NonNull MetaThread thread);

    void onMarkRead(@NonNull MetaThread thread);

    void onMarkUnread(@NonNull MetaThread thread);

    void onAttached(@NonNull MetaThread thread);

    void onDetached(@NonNull MetaThread thread);
}
