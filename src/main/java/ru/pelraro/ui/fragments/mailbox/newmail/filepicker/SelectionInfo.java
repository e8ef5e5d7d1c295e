/*
 * Running totals of a selection, item count and byte size, changed by one item on each select or
 * deselect call. It is serializable so the presenter can put it in saved state, and the view reads
 * it through SelectionInfoViewModel.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filepicker;

import java.io.Serializable;

public class SelectionInfo implements Serializable, SelectionInfoViewModel {

    private int mTotalItems;
    private long mTotalSize;

    void itemDeselected(ThumbnailViewModel model) {
        mTotalItems--;
        mTotalSize -= model.getFileSize();
    }

    void itemSelected(ThumbnailViewModel model) {
        mTotalItems++;
        mTotalSize += model.getFileSize();
    }

    @Override
    public int getTotalItems() {
        return mTotalItems;
    }

    @Override
    public long getTotalSize() {
        return mTotalSize;
    }

    /**
     * Clears both the size and the item count.
     */
    void reset() {
        this.mTotalItems = 0;
        this.mTotalSize = 0;
    }
}
