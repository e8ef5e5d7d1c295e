package ru.pelraro.ui.attachmentsgallery;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.Serializable;

import ru.pelraro.logic.content.AttachInformation;

/**
 * One page of the attachment gallery: the attachment, its page fragment and the preview it opens from.
 */
public abstract class AbstractAttachHolder implements Serializable {

    private static final long serialVersionUID = 4526137785130312468L;

    public abstract Type getType();

    public abstract boolean isCurrent();

    public abstract String getAttachName();

    public abstract void setFragment(Fragment fragment);

    @Nullable
    public abstract Fragment getFragment();

    @Nullable
    public abstract AttachmentGalleryActivity.PreviewInfo getPreviewInfo();

    public abstract int getAttachCount();

    public abstract Fragment createPage(Context context, Bundle args);

    public abstract void restore(Object restoreObject);

    @Nullable
    public abstract AttachInformation getAttach();

    public abstract void setPrimaryItem();

    public abstract void clearFragment();

    public abstract void clearFragmentAndSaveState();
}
