package ru.pelraro.ui.attachmentsgallery;

/**
 * Told when a gallery page has finished its open or close animation.
 */
public interface AttachAnimationListener {

    void onAnimationFinished();
}
