package ru.pelraro.ui.fragments.mailbox.newmail.filepicker.navigator;

import android.content.Intent;

import androidx.annotation.Nullable;

import java.io.Serializable;

public interface Navigator {

    void openCamera();

    void openSystemFilePicker();

    void openMoneySendWindow(String login, String moneyResult);

    void openGallery(Serializable selectedItems);

    void openFileBrowser();

    void openCloudPicker();

    /**
     * Intent may be null. NavigatorImpl passes it straight to the finishing view.
     */
    void finishWithResult(@Nullable Intent intent);

    /** The picker's resume hook (FilePickerFragment.onResume through its presenter); nothing to do by default. */
    default void resume() {
    }
}
