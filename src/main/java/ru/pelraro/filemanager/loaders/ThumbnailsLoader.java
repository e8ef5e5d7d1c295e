/*
 * Loads the thumbnail list from a ThumbnailSource on a background thread through the AndroidX
 * loader framework, and reloads it when the media store reports changes to images or videos. The
 * latest list is cached in results so a restart redelivers it at once. A ContentObserver
 * registered on start feeds change notifications back into the loader. onReset tears down both the
 * cache and the observer, after which late results are dropped.
 */
package ru.pelraro.filemanager.loaders;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import java.util.List;

import ru.pelraro.filemanager.thumbsource.Thumbnail;
import ru.pelraro.filemanager.thumbsource.ThumbnailSource;

public class ThumbnailsLoader extends AsyncTaskLoader<List<Thumbnail>> {
    @NonNull
    private final ThumbnailSource source;
    @Nullable
    private ThumbnailSource.Selection selection;
    @Nullable
    private List<Thumbnail> results;
    @Nullable
    private ContentObserver observer;

    public ThumbnailsLoader(Context context,
                            @NonNull ThumbnailSource source,
                            @Nullable ThumbnailSource.Selection selection) {
        super(context);
        this.source = source;
        this.selection = selection;
    }

    @Override
    public void deliverResult(List<Thumbnail> data) {
        // A result that finishes after reset is discarded instead of being cached or delivered.
        if (isReset()) {
            return;
        }
        results = data;

        // While stopped the list is only cached; onStartLoading delivers it later.
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    public List<Thumbnail> loadInBackground() {
        // Runs on the worker thread; a null selection means the whole source is loaded.
        return this.selection == null ?
            source.getAll() :
            source.getFiltered(this.selection);
    }

    @Override
    protected void onReset() {
        onStopLoading();
        results = null;
        if (observer != null) {
            getContext().getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    @Override
    protected void onStartLoading() {
        // Redelivers the cached list immediately so the UI has data while any reload runs.
        if (results != null) {
            deliverResult(results);
        }

        // Registered once per start/reset cycle. notifyForDescendants is true, so a notification
        // on a single item's URI also triggers a reload.
        if (observer == null) {
            observer = new GalleryObserver();
            getContext().
                getContentResolver()
                .registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);

            getContext().
                getContentResolver()
                .registerContentObserver(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, observer);
        }

        // takeContentChanged reports and clears a change noticed while stopped; with no cached
        // list a first load is needed too.
        if (takeContentChanged() || results == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    private class GalleryObserver extends ContentObserver {

        private GalleryObserver() {
            // new Handler() binds to the looper of the thread running onStartLoading, and onChange
            // is posted there.
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            // onContentChanged reloads now if the loader is started, otherwise it flags the change
            // for the next onStartLoading.
            onContentChanged();
        }
    }
}
