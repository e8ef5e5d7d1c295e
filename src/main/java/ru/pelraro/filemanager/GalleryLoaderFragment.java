/*
 * Loads the gallery's thumbnails through the support LoaderManager and hands each result to a
 * subclass. A subclass supplies optional bucket ids, which become both the loader's selection and
 * its id. Each result is filtered by the image/video flags in params, any selected items whose
 * files no longer exist are deselected, and the subclass then receives the list through
 * onThumbnailsLoaded. The empty view is then shown or hidden. The loader starts in
 * onActivityCreated and is destroyed in onDestroy only when the activity is finishing, or for a
 * nonzero id when it is not changing configuration.
 */
package ru.pelraro.filemanager;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import ru.pelraro.filemanager.loaders.ThumbnailsLoader;
import ru.pelraro.filemanager.thumbsource.Thumbnail;
import ru.pelraro.filemanager.thumbsource.ThumbnailSource;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "GalleryLoaderFragment", logLevel = Level.D)
public abstract class GalleryLoaderFragment extends GalleryBaseFragment implements LoaderManager.LoaderCallbacks<List<Thumbnail>> {

    private static class FixedBucketSelection implements ThumbnailSource.Selection {

        /**
         * Copied from the collection once in the constructor; later changes to that collection are
         * not seen.
         */
        private Long[] bucketIds;

        FixedBucketSelection(@NonNull Collection<Long> bucketIds) {
            this.bucketIds = bucketIds.toArray(new Long[bucketIds.size()]);
        }

        @Override
        public Long[] getIds() {
            return bucketIds;
        }
    }

    private final Log log = Log.getLog(GalleryLoaderFragment.class);
    private boolean hasThumbnails = false;

    @Nullable
    private ThumbnailSource.Selection createSelection() {
        // With no bucket ids, or an empty collection, null is passed to the loader.
        return getBucketIds() == null || getBucketIds().isEmpty() ? null : new FixedBucketSelection(getBucketIds());
    }

    private void removeMissingSelections() {
        if (getActivity() != null) {
            BrowserSelectionInterface<SelectedFileInfo> selectionInterface = (BrowserSelectionInterface<SelectedFileInfo>) getActivity();
            boolean selectionChanged = false;
            // Iterates a copy, so deselecting inside the loop does not change the list being
            // walked. The summary is refreshed once, and only if something was removed.
            List<SelectedFileInfo> selection = new ArrayList<>(selectionInterface.getSelectedItems());
            for (SelectedFileInfo selectedFileInfo : selection) {
                File file = new File(selectedFileInfo.getFilePath());
                if (!file.exists()) {
                    selectionChanged = true;
                    selectionInterface.setItemSelected(selectedFileInfo, false);
                }
            }
            if (selectionChanged) {
                selectionInterface.updateSelectionSummary();
            }
        }
    }

    protected void setEmptyViewVisibility(int visibility) {
        if (getEmptyView() != null) {
            getEmptyView().setVisibility(visibility);
        }
    }

    /**
     * Removes items in place, so the list must support Iterator.remove. An item with playback data
     * is dropped when videos are hidden, and one without it is dropped when images are hidden.
     * With null params nothing is removed.
     */
    protected void filterThumbnails(List<Thumbnail> imageList) {
        if (params != null) {
            Iterator<Thumbnail> iterator = imageList.iterator();
            while (iterator.hasNext()) {
                Thumbnail thumbnail = iterator.next();
                if (thumbnail.getPlaybackData() != null && !params.isShowVideo()) {
                    iterator.remove();
                } else if (thumbnail.getPlaybackData() == null && !params.isShowImages()) {
                    iterator.remove();
                }
            }
        }
    }

    protected void startLoader() {
        getActivity().getSupportLoaderManager();
        LoaderManager.enableDebugLogging(false);
        // restartLoader discards any existing loader with this id and starts a new load.
        getActivity().getSupportLoaderManager().restartLoader(getLoaderId(), null, this);
    }

    @Override
    public void onLoadFinished(Loader<List<Thumbnail>> loader, List<Thumbnail> imageList) {
        log.d("onLoadFinished: " + loader.getId());
        // Filtering comes first so hasThumbnails reflects what is shown. Stale selections are
        // removed before the subclass groups items by selection.
        filterThumbnails(imageList);
        hasThumbnails = !imageList.isEmpty();
        removeMissingSelections();
        onThumbnailsLoaded(imageList);
        setEmptyViewVisibility(hasThumbnails ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        startLoader();
    }

    @Override
    public void onDestroy() {
        if (shouldDestroyLoader()) {
            getActivity().getSupportLoaderManager().destroyLoader(getLoaderId());
        }
        super.onDestroy();
    }

    @Override
    public void onLoaderReset(Loader<List<Thumbnail>> loader) {
        log.d("onLoadReset: " + loader.getId());
        clearData();
    }

    private int getLoaderId() {
        // Null bucket ids share id 0; otherwise the collection's hashCode is the id.
        return getBucketIds() == null ? 0 : getBucketIds().hashCode();
    }

    private boolean shouldDestroyLoader() {
        // A loader with id 0 survives this fragment's destruction unless the activity is
        // finishing, so it can be reused.
        return getActivity().isFinishing()
                || (!getActivity().isChangingConfigurations()
                && getLoaderId() != 0);
    }

    @Nullable
    protected View getEmptyView() {
        return null;
    }

    @Nullable
    protected abstract Collection<Long> getBucketIds();

    protected boolean hasThumbnails() {
        return hasThumbnails;
    }

    /**
     * Hook run when the loader resets; it does nothing unless a subclass overrides it.
     */
    protected void clearData() {

    }

    protected abstract void onThumbnailsLoaded(List<Thumbnail> imageList);

    @Override
    public Loader<List<Thumbnail>> onCreateLoader(int id, Bundle parameters) {
        return new ThumbnailsLoader(getContext(), getThumbnailSource(), createSelection());
    }

}
