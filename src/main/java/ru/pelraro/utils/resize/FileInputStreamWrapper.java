/*
 * Points the resize pipeline at an image stored under a local file path. Each read opens a fresh
 * stream, which the caller must close. The path is exposed so that EXIF orientation can be read
 * from it. Equality and hashing depend on the path alone, with null allowed.
 */
package ru.pelraro.utils.resize;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class FileInputStreamWrapper implements InputStreamWrapper {

    private static final long serialVersionUID = 563241597579946240L;

    private final String mFilePath;

    public FileInputStreamWrapper(String filePath) {
        mFilePath = filePath;
    }

    @Override
    public long getSize() {
        // The size is measured anew on each call; File.length() yields 0 for a missing path, so
        // the size ratio becomes 1.
        return new File(mFilePath).length();
    }

    @Override
    public InputStream openInputStream(Context context) throws FileNotFoundException {
        return new FileInputStream(mFilePath);
    }

    @Override
    public String getFilePath() {
        return mFilePath;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FileInputStreamWrapper that = (FileInputStreamWrapper) o;

        return !(mFilePath != null ? !mFilePath.equals(that.mFilePath) : that.mFilePath != null);

    }

    @Override
    public int hashCode() {
        return mFilePath != null ? mFilePath.hashCode() : 0;
    }
}
