/*
 * Contract a mail list exposes to its row holders: selection, multi-select, loading and edit
 * modes, item count, folder checks, and changing an item's selection with an animation flag and a
 * reason.
 */
package ru.pelraro.ui.fragments.adapter.mailholders;

import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.OnMailItemSelectedListener;

public interface MailListStateProvider {

    boolean isSelectionEnabled();

    boolean isLoading();

    void setItemSelected(MailListItem<?> item, boolean isSelected, boolean isAnimated, OnMailItemSelectedListener.SelectionChangedReason reason);

    boolean isFolderSelected(String text);

    boolean isMultiSelect();

    int getItemCount2();

    boolean isItemSelected(MailListItem<?> item);

    boolean hasFolder(String folderId);

    boolean isEditMode();
}
