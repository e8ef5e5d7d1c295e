/*
 * Tracks whether images are shown for a mail and drives a ContentImagesView from that flag and
 * from permission changes reported by an ImageLoaderModeManager. It subscribes to the manager in
 * onResume only while images are not yet shown, and unsubscribes in loadImages and onDestroy.
 * Permission callbacks reach the view only after isImagesAllowed has been called once. The shown
 * flag survives recreation through the State parcel.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

class MailViewImagePresenterImpl implements MailViewImagePresenter, ImageLoaderModeManager.OnPermissionChangeListener {

    private final ImageLoaderModeManager modeManager;
    private final ContentImagesView view;
    /**
     * Volatile, so a write from one thread is visible to reads on others.
     */
    private volatile boolean imagesShown;
    /**
     * Set on the first isImagesAllowed call and never cleared. Until then permission callbacks are
     * ignored.
     */
    private boolean permissionRequested;

    public MailViewImagePresenterImpl(@NotNull ImageLoaderModeManager modeManager, @NotNull ContentImagesView view) {
        this.view = view;
        this.modeManager = modeManager;
    }

    @Override
    public void loadImages() {
        if (!imagesShown) {
            view.onImagesError();
            view.hideImages();
            modeManager.unregisterPermissionListener(this);
        }
        // Set even when already true, so later onResume calls no longer register the listener.
        imagesShown = true;
    }

    @Override
    public boolean isImagesAllowed() {
        permissionRequested = true;
        boolean imageLoadingAllowed = modeManager.isImageLoadingAllowed();
        if (!imageLoadingAllowed && !imagesShown) {
            view.showImages();
        }
        // True when the manager allows loading or images were shown earlier. If loading is not
        // allowed but images were shown before, the result is still true.
        return imageLoadingAllowed || imagesShown;
    }

    @Override
    public void onDestroy() {
        // Cleared first, so a saveState after destruction reports false.
        imagesShown = false;
        modeManager.unregisterPermissionListener(this);
    }

    @Override
    public void onResume() {
        if (!imagesShown) {
            modeManager.registerPermissionListener(this);
        }
    }

    @Override
    public void onPermissionGranted() {
        if(permissionRequested) {
            view.showImages();
        }
    }

    @Override
    public void onPermissionDenied() {
        if(permissionRequested) {
            view.onImagesError();
            view.hideImages();
        }
    }

    @Override
    public State saveState() {
        return new State(imagesShown);
    }

    @Override
    public void restoreState(@NonNull Parcelable parcelable) {
        // The cast assumes the parcelable came from saveState; any other type throws
        // ClassCastException.
        imagesShown = ((State) parcelable).imagesLoaded;

    }

    /**
     * Stores the flag as one byte, 1 for true and 0 for false, and the Parcel constructor reads
     * any nonzero byte as true.
     */
    public static class State implements Parcelable {
        public static final Creator<State> CREATOR = new Creator<State>() {
            @Override
            public State createFromParcel(Parcel in) {
                return new State(in);
            }

            @Override
            public State[] newArray(int size) {
                return new State[size];
            }
        };
        private final boolean imagesLoaded;

        private State(boolean imagesLoaded) {
            this.imagesLoaded = imagesLoaded;
        }

        protected State(Parcel in) {
            imagesLoaded = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (imagesLoaded ? 1 : 0));
        }
    }
}
