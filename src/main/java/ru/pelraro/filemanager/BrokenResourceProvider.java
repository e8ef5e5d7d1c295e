package ru.pelraro.filemanager;

import android.graphics.drawable.Drawable;

/**
 * Placeholders shown for a thumbnail that could not be loaded.
 */
public interface BrokenResourceProvider {

    Drawable getBrokenImageIcon();

    Drawable getBrokenFolderIcon();

    Drawable getBrokenLinkIcon();

    Drawable getBrokenFileIcon();
}
