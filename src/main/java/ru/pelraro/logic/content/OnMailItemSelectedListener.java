/*
 * Receives selection updates from a mail list: selected and required counts, the cause, whether
 * the first mail is selected, and selection-mode on/off changes.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;

public interface OnMailItemSelectedListener {
    void onSelectionChanged(int selectedItemsCount,
                            int requiredSelectionsCount,
                            @NonNull SelectionChangedReason reason,
                            boolean isFirstMailSelected);
    void onSelectionModeChanged(boolean selectionMode);

    enum SelectionChangedReason {
        CHECKBOX_CLICK,
        AVATAR_CLICK,
        ITEM_CLICK,
        LONG_ITEM_CLICK,
        SELECT_UNSELECT_ALL,
        UNKNOWN
    }
}
