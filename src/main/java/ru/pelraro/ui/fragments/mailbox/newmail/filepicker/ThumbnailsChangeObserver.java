/*
 * A single no-argument callback for notifying that thumbnails changed.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filepicker;

interface ThumbnailsChangeObserver {
    void onThumbnailsChanged();
}
