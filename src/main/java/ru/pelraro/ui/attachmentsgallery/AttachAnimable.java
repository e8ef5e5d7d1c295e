package ru.pelraro.ui.attachmentsgallery;

/**
 * A gallery page that animates from the tapped preview and reports the end of its animations.
 */
public interface AttachAnimable {

    void setAnimationListener(AttachAnimationListener listener);
}
