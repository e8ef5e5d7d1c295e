/*
 * Serializable record of a chosen file (id, path, content URI and size), built from a Thumbnail or
 * from an id alone. Equality and hash use only the id, so sets and lookups treat two records with
 * the same media id as one whatever their other fields hold.
 */
package ru.pelraro.filemanager;

import java.io.Serializable;

import ru.pelraro.filemanager.thumbsource.Thumbnail;

public class SelectedFileInfo implements Serializable {

    private static final long serialVersionUID = 2294934389550709265L;

    private final long mId;
    private final String mFilePath;
    private final String mContentUri;
    private final long mSize;


    /**
     * Id-only form for lookups; the other fields play no part in equality.
     */
    public SelectedFileInfo(long id) {
        this(id, "", "", 0L);
    }

    public SelectedFileInfo(long id, String path, String contentUri, long size) {
        mId = id;
        mFilePath = path;
        mContentUri = contentUri;
        mSize = size;
    }

    public static SelectedFileInfo fromThumbnail(Thumbnail thumbnail) {
        SelectedFileInfo  sfi = new SelectedFileInfo(thumbnail.getId(),
                thumbnail.getSource().getPath(), thumbnail.getContentUri(),
                thumbnail.getSize());
        return sfi;
    }

    public String getContentUri() {
        return mContentUri;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public long getId() {
        return mId;
    }

    public long getSize() {
        return mSize;
    }

    @Override
    public int hashCode() {
        // The same fold of the 64-bit id as Long.hashCode, consistent with equals on the id; id 1
        // hashes to 1.
        return (int) (mId ^ (mId >>> 32));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass rather than instanceof, so a subclass instance never equals a base instance.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SelectedFileInfo that = (SelectedFileInfo) o;

        return mId == that.mId;
    }
}
