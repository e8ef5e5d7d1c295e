/*
 * Contract for reporting whether images may load and for registering and unregistering listeners
 * told when that permission is granted or denied.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.NonNull;

public interface ImageLoaderModeManager {
    boolean isImageLoadingAllowed();

    void registerPermissionListener(@NonNull OnPermissionChangeListener listener);

    void unregisterPermissionListener(@NonNull OnPermissionChangeListener listener);

    interface OnPermissionChangeListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }
}
