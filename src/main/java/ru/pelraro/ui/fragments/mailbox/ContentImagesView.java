/*
 * Callbacks a screen implements to show content images, hide them, or report that loading them
 * failed.
 */
package ru.pelraro.ui.fragments.mailbox;

public interface ContentImagesView {
    void showImages();

    void hideImages();

    void onImagesError();
}
