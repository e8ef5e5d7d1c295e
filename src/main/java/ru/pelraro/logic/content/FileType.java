package ru.pelraro.logic.content;

import androidx.annotation.DrawableRes;

import ru.pelraro.filemanager.models.MimetypeFactory;

/**
 * How an attachment of one kind is drawn: its icon, its preview and the backgrounds of its tile.
 */
public class FileType implements MimetypeFactory.MimeType {

    @DrawableRes
    private final int iconRes;
    @DrawableRes
    private final int previewRes;
    @DrawableRes
    private final int thumbnailBackgroundRes;
    @DrawableRes
    private final int containerBackgroundRes;

    public FileType(int iconRes, int previewRes, int thumbnailBackgroundRes, int containerBackgroundRes) {
        this.iconRes = iconRes;
        this.previewRes = previewRes;
        this.thumbnailBackgroundRes = thumbnailBackgroundRes;
        this.containerBackgroundRes = containerBackgroundRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getIconResId() {
        return iconRes;
    }

    public int getPreviewResId() {
        return previewRes;
    }

    public int getThumbnailBackgroundRes() {
        return thumbnailBackgroundRes;
    }

    public int getContainerBackgroundRes() {
        return containerBackgroundRes;
    }
}
