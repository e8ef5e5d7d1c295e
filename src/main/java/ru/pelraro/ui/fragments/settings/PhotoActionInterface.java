package ru.pelraro.ui.fragments.settings;

/**
 * setPhotoFilePath receives the target path before the camera starts; the other two callbacks
 * report a picked photo.
 */
public interface PhotoActionInterface {
    void sendFile(String path);

    void sendUri(String path, long fileSize);

    void setPhotoFilePath(String pathToPhoto);
}
