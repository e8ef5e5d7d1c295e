package ru.pelraro.ui.attachmentsgallery;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ru.pelraro.logic.content.AttachInformation;

/**
 * Holds one attachment shown in the gallery; an image gets the image page, anything else the
 * generic page.
 */
public class AttachHolder extends AbstractAttachHolder {

    private static final long serialVersionUID = -3166367371584452519L;

    private final AttachInformation attach;
    @Nullable
    private final AttachmentGalleryActivity.PreviewInfo previewInfo;
    private final boolean current;
    @Nullable
    private transient Fragment fragment;
    @Nullable
    private transient Fragment.SavedState savedState;

    public AttachHolder(AttachInformation attach, @Nullable AttachmentGalleryActivity.PreviewInfo previewInfo,
                        boolean current) {
        this.attach = attach;
        this.previewInfo = previewInfo;
        this.current = current;
    }

    @Override
    public Type getType() {
        String contentType = attach.getContentType();
        return contentType != null && contentType.startsWith("image/") ? Type.IMAGE : Type.UNKNOWN;
    }

    @Override
    public boolean isCurrent() {
        return current;
    }

    @Override
    public String getAttachName() {
        return attach.getFullName();
    }

    @Override
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Nullable
    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Nullable
    @Override
    public AttachmentGalleryActivity.PreviewInfo getPreviewInfo() {
        return previewInfo;
    }

    @Override
    public int getAttachCount() {
        return 1;
    }

    @Override
    public Fragment createPage(Context context, Bundle args) {
        Fragment page = getType() == Type.IMAGE ? new ImageFragment() : new UnknownAttachFragment();
        args.putSerializable(AttachmentGalleryActivity.EXTRA_ATTACH_HOLDER, this);
        page.setArguments(args);
        if (savedState != null) {
            page.setInitialSavedState(savedState);
        }
        fragment = page;
        return page;
    }

    @Override
    public void restore(Object restoreObject) {
        if (restoreObject instanceof Fragment) {
            fragment = (Fragment) restoreObject;
        }
    }

    @NonNull
    @Override
    public AttachInformation getAttach() {
        return attach;
    }

    @Override
    public void setPrimaryItem() {
        if (fragment != null) {
            fragment.setMenuVisibility(true);
        }
    }

    @Override
    public void clearFragment() {
        fragment = null;
    }

    @Override
    public void clearFragmentAndSaveState() {
        if (fragment != null && fragment.isAdded()) {
            savedState = fragment.getParentFragmentManager().saveFragmentInstanceState(fragment);
        }
        fragment = null;
    }
}
