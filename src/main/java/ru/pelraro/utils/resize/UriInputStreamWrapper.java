/*
 * Image source backed by a content URI string, opened through the context's ContentResolver on
 * each call. The size is whatever the caller passed in, so the 3 MB size ratio depends on it.
 * getFilePath returns null, so the resizer writes orientation 1 instead of reading EXIF.
 */
package ru.pelraro.utils.resize;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class UriInputStreamWrapper implements InputStreamWrapper {

    private static final long serialVersionUID = 9064441861365064837L;

    private final long mSize;
    private final String mUri;

    public UriInputStreamWrapper(String uri, long size) {
        mSize = size;
        mUri = uri;
    }

    @Override
    public long getSize() {
        return mSize;
    }

    @Override
    public InputStream openInputStream(Context context) throws FileNotFoundException {
        return context.getContentResolver().openInputStream(Uri.parse(mUri));
    }

    @Override
    public String getFilePath() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UriInputStreamWrapper that = (UriInputStreamWrapper) o;

        if (mSize != that.mSize) return false;
        return !(mUri != null ? !mUri.equals(that.mUri) : that.mUri != null);

    }

    @Override
    public int hashCode() {
        // Folds the long size into 32 bits by XOR of its halves, multiplies by 31 and adds the URI
        // hash, matching equals on both fields.
        long result = mSize;
        result = 31 * (result ^ (result >>> 32)) + (mUri != null ? mUri.hashCode() : 0);
        return (int) result;
    }

}
