/*
 * Contract for a presenter that controls whether a mail's images are shown. It has lifecycle hooks
 * and a Parcelable snapshot that restoreState takes back.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.Parcelable;

import androidx.annotation.NonNull;

public interface MailViewImagePresenter {
    void loadImages();
    boolean isImagesAllowed();
    void onDestroy();
    void onResume();
    Parcelable saveState();
    void restoreState(@NonNull Parcelable state);
}
