/*
 * Shared selection state. Holders check isMultiSelect to decide whether a plain click toggles
 * selection, and they report every change together with its reason.
 */
package ru.pelraro.ui.fragments.adapter.metathreads;

import androidx.annotation.NonNull;

import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.logic.content.OnMailItemSelectedListener;

public interface StateManager {
    boolean isMultiSelect();

    void setThreadSelected(@NonNull MetaThread metaThread, boolean selected, OnMailItemSelectedListener.SelectionChangedReason reason);
}
