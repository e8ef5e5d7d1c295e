/*
 * Serializable holder for an item's id and path, set and read through plain accessors.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filepicker;

import java.io.Serializable;

public class SelectedItem implements Serializable {
    private long mId;
    private String mPath;

    public long getId() {
        return mId;
    }

    public String getPath() {
        return mPath;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setPath(String path) {
        mPath = path;
    }
}
