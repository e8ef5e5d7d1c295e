package ru.pelraro.ui.attachmentsgallery;

/**
 * What a gallery page shows: nothing, an image, or any other file.
 */
public enum Type {
    EMPTY, IMAGE, UNKNOWN
}
