/*
 * Read-only view of a selection's item count and total size.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filepicker;

public interface SelectionInfoViewModel {
    int getTotalItems();

    long getTotalSize();
}
