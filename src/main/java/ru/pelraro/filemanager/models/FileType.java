/*
 * Holds the drawable resource id that a MimetypeFactory subclass returns for a file category.
 */
package ru.pelraro.filemanager.models;

public class FileType implements MimetypeFactory.MimeType {
    private int resId;

    public FileType(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
