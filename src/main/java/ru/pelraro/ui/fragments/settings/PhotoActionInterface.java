package ru.pelraro.ui.fragments.settings;

/**
 * onPhotoPathSelected receives the target path before the camera starts; the other two callbacks
 * report a picked photo.
 */
public interface PhotoActionInterface {
    void onPhotoPicked(String path);

    void onPhotoPickedWithSize(String path, long fileSize);

    void onPhotoPathSelected(String pathToPhoto);
}
