package ru.pelraro.ui.fragments.mailbox.newmail.filepicker.navigator;

import android.content.Intent;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

import ru.pelraro.filemanager.SelectedFileInfo;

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


    /**
     * Hooks of the picker's lifecycle (start, stop, resume, pause with the files picked so far,
     * hide with the compose state). The picker screen of this tree calls none of them, so by
     * default they do nothing.
     */
    default void start() {
    }

    default void stop() {
    }

    default void resume() {
    }

    default void showSelectedFiles(ArrayList<SelectedFileInfo> selectedFiles) {
    }

    default void openWithEditState(@Nullable Serializable editState, String messageType) {
    }
}
