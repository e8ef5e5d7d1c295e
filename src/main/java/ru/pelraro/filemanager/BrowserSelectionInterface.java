package ru.pelraro.filemanager;

import android.view.View;

import java.util.Collection;

/**
 * Selection store of a browser screen (the host activity): which items are picked and the state of
 * its confirm button.
 */
public interface BrowserSelectionInterface<T> {

    boolean isSelected(T item);

    void setItemSelected(T item, boolean selected);

    Collection<T> getSelectedItems();

    void clearSelection();

    void updateSelectionSummary();

    void setConfirmEnabled(boolean enabled);

    void setConfirmClickListener(View.OnClickListener listener);
}
