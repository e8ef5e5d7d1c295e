/*
 * Bridges MediaStore change notifications to a single ThumbnailsChangeObserver. Registering stores
 * the observer and watches the image and video collections, and each change calls
 * onThumbnailsChanged on the main thread through the main-looper handler. notifyObservers, which
 * unregisterObserver calls, forgets the observer and stops watching.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filepicker;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import ru.pelraro.logic.cmd.Observable;

public class GalleryContentObservable extends ContentObserver implements Observable<ThumbnailsChangeObserver> {

    /**
     * Only one observer is kept; registering another replaces it.
     */
    @Nullable
    private ThumbnailsChangeObserver observer;
    private Context context;

    public GalleryContentObservable(Context context) {
        super(new Handler(Looper.getMainLooper()));
        this.context = context.getApplicationContext();
    }

    @Override
    public void notifyObservers() {
        // Clearing the observer first means a change that is already queued does nothing when it
        // runs.
        observer = null;
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void registerObserver(ThumbnailsChangeObserver observer) {
        this.observer = observer;
        // Both image and video collections are watched with their descendants, so a notification
        // on a single item's URI also reaches the observer.
        this.context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, this);
        this.context.getContentResolver().registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, this);
    }

    @Override
    public void onChange(boolean selfChange) {
        if (observer != null) {
            observer.onThumbnailsChanged();
        }
    }

    @Override
    public void unregisterObserver(ThumbnailsChangeObserver observer) {
        // The argument is ignored; whichever observer is held is dropped.
        notifyObservers();
    }
}
