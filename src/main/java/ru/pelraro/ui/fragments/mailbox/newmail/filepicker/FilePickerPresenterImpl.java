/*
 * Drives the attachment picker screen: it loads the newest gallery media through the data manager,
 * keeps the user's selection, and turns that selection into a result intent. onRefresh first
 * checks the read-media permission. It then either loads 20 items or, when a list is already
 * cached, shows that list and rechecks every cached position. The load callback stores the new
 * list and rebuilds the selection against it, while the update callback removes the positions the
 * data manager reports. selectedItems and selectionInfo are changed together on each click or
 * removal, so the count and size shown match the map. onShow registers for gallery changes and
 * onDestroy unregisters; each change drops the cache and reloads.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filepicker;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import ru.pelraro.android_utils.SdkUtils;
import ru.pelraro.filemanager.SelectedFileInfo;
import ru.pelraro.filemanager.loaders.AsyncThumbnailLoader;
import ru.pelraro.filemanager.loaders.ThumbnailLoadCallback;
import ru.pelraro.filemanager.thumbsource.Thumbnail;
import ru.pelraro.filemanager.thumbsource.ThumbnailSource;
import ru.pelraro.logic.cmd.Observable;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.SimpleCallback;
import ru.pelraro.logic.content.ThumbnailsRange;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.fragments.mailbox.newmail.filepicker.navigator.Navigator;

public class FilePickerPresenterImpl implements FilePickerPresenter, ThumbnailsChangeObserver {
    /**
     * Cached list currently shown; null means nothing is loaded yet or the cache was dropped,
     * which makes onRefresh do a fresh load instead of a range check.
     */
    @Nullable
    private ArrayList<ThumbnailViewModel> thumbnails;
    /**
     * Selected models keyed by id; insertion order is the order the user picked them, which is the
     * order used in the result intent and in collectSelectedFiles.
     */
    private LinkedHashMap<Long, ThumbnailViewModel> selectedItems = new LinkedHashMap<>();
    /**
     * Running count and total byte size of the selection, updated in step with selectedItems so
     * the summary can be shown without a recount.
     */
    private SelectionInfo selectionInfo = new SelectionInfo();
    private final Navigator navigator;
    private final ThumbnailSource thumbnailSource;
    private final CommonDataManager dataManager;
    private final Observable<ThumbnailsChangeObserver> changeObservable;
    private final AsyncThumbnailLoader thumbnailLoader;
    private View view;
    private PermissionValidator permissionValidator;
    private final EditStateInfoProvider editStateInfoProvider;

    public FilePickerPresenterImpl(Navigator navigator,
                                   ThumbnailSource thumbnailSource,
                                   CommonDataManager dataManager,
                                   Observable<ThumbnailsChangeObserver> changeObservable,
                                   AsyncThumbnailLoader thumbnailLoader,
                                   View view,
                                   PermissionValidator permissionValidator,
                                   EditStateInfoProvider editStateInfoProvider) {
        this.navigator = navigator;
        this.thumbnailSource = thumbnailSource;
        this.dataManager = dataManager;
        this.changeObservable = changeObservable;
        this.thumbnailLoader = thumbnailLoader;
        this.view = view;
        this.permissionValidator = permissionValidator;
        this.editStateInfoProvider = editStateInfoProvider;
    }

    /**
     * Removes the given positions from the cached list and the view, and drops any removed item
     * from the selection. Walking from the last index down keeps earlier positions valid: for [2,
     * 5], removing 5 first leaves the item at 2 where it was. The summary is shown or hidden once,
     * after all removals.
     */
    private void removeThumbnails(List<Integer> thumbnails) {
        if (this.thumbnails != null && thumbnails.size() > 0) {
            for (int i = thumbnails.size() - 1; i >= 0; i--) {
                Integer position = thumbnails.get(i);
                ThumbnailViewModel removed = this.thumbnails.remove((int) position);
                view.onItemRemoved(position);
                if (selectedItems.containsKey(removed.getId())) {
                    selectedItems.remove(removed.getId());
                    selectionInfo.itemDeselected(removed);
                }
            }

            if (selectionInfo.getTotalItems() > 0) {
                view.showSelectionInfo(selectionInfo);
            } else {
                view.hideSelectionInfo();
            }
        }
    }

    /**
     * Shows the summary only while at least one item is selected; the check uses the map, not the
     * counter.
     */
    private void updateSelectionView() {
        if (selectedItems.isEmpty()) {
            view.hideSelectionInfo();
        } else {
            view.showSelectionInfo(selectionInfo);
        }
    }

    /**
     * Rebuilds the counters from scratch after a new list arrives. A selected model stays only if
     * the new list contains an equal model; otherwise it is dropped from the map, so the counters
     * cover only items still on screen.
     */
    private void refreshSelection() {
        selectionInfo = new SelectionInfo();
        Iterator<ThumbnailViewModel> iterator = selectedItems.values().iterator();
        while (iterator.hasNext()) {
            ThumbnailViewModel model = iterator.next();
            if (isSelected(model)) {
                selectionInfo.itemSelected(model);
            } else {
                iterator.remove();
            }
        }
        // Marking runs after pruning, so only surviving selections set checked flags on the new
        // models.
        markSelectedThumbnails();
        updateSelectionView();
    }

    /**
     * Sets the checked flag on models whose id is selected; it only sets flags and never clears
     * them.
     */
    private void markSelectedThumbnails() {
        if (thumbnails != null) {
            for (ThumbnailViewModel model : thumbnails) {
                if (selectedItems.containsKey(model.getId())) {
                    model.setChecked(true);
                }
            }
        }
    }

    /**
     * Builds one SelectedFileInfo per selected model, in selection order, from its id, file path,
     * content URI string and size; this is what onPause hands to the gallery screen.
     */
    private ArrayList<SelectedFileInfo> collectSelectedFiles() {
        ArrayList<SelectedFileInfo> files = new ArrayList<>();
        for (ThumbnailViewModel thumbnail : selectedItems.values()) {
            files.add(new SelectedFileInfo(thumbnail.getId(),
                    thumbnail.getThumbnailUri().getPath(),
                    thumbnail.getDataUri().toString(),
                    thumbnail.getFileSize()));
        }
        return files;
    }

    /**
     * Chooses the form of the result: content URI strings under scoped storage, file paths
     * otherwise. Both forms go under the same EXT_FILE_SET extra.
     */
    private Intent createResultIntent(Collection<ThumbnailViewModel> selectedItems) {
        Intent intent;
        if (SdkUtils.isScopedStorage()) {
            intent = createUriSetIntent(selectedItems);
        } else {
            intent = createFileSetIntent(selectedItems);
        }
        return intent;
    }

    /**
     * Paths of files that no longer exist on disk are left out, so the set can be smaller than the
     * selection, or empty. The LinkedHashSet keeps selection order and drops duplicate paths.
     */
    private Intent createFileSetIntent(Collection<ThumbnailViewModel> selectedItems) {
        Intent intent = new Intent();
        LinkedHashSet<String> values = new LinkedHashSet<>();
        for (ThumbnailViewModel model : selectedItems) {
            String path = model.getThumbnailUri().getPath();
            if (new File(path).exists()) {
                values.add(path);
            }
        }
        intent.putExtra("EXT_FILE_SET", values);
        return intent;
    }

    /**
     * Every selected item is added with no file check, since only its content URI string is
     * passed.
     */
    private Intent createUriSetIntent(Collection<ThumbnailViewModel> selectedItems) {
        Intent intent = new Intent();
        LinkedHashSet<String> values = new LinkedHashSet<>();
        for (ThumbnailViewModel model : selectedItems) {
            values.add(model.getDataUri().toString());
        }
        intent.putExtra("EXT_FILE_SET", values);
        return intent;
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            selectedItems = (LinkedHashMap<Long, ThumbnailViewModel>) savedInstanceState.getSerializable("items");
            selectionInfo = (SelectionInfo) savedInstanceState.getSerializable("select_info");
            thumbnails = savedInstanceState.getParcelableArrayList("thumbnails");
            view.showSelectionInfo(selectionInfo);
        }
    }

    @Override
    public void onAttachClick() {
        Intent resultIntent = createResultIntent(selectedItems.values());
        navigator.finishWithResult(resultIntent);
    }

    @Override
    public void onThumbnailsChanged() {
        thumbnails = null;
        onRefresh();
    }

    @Override
    public void onPermissionsResult(String[] permissions, int[] grantResults) {
        if (Permission.isGranted(grantResults)) {
            view.setPermissionRequestVisible(false);
            onRefresh();
        } else {
            Permission[] readMediaPermissions = Permission.getReadMediaPermissions().toArray(new Permission[0]);
            if (permissionValidator.isPermissionBlocked(readMediaPermissions)) {
                if (readMediaPermissions.length == 1) {
                    view.showPermissionError(Permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    view.showMessage(R.string.permission_read_media_description);
                    view.showMessage(R.string.permission_read_media_description_steps);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        try {
            Permission[] permissions = Permission.getReadMediaPermissions().toArray(new Permission[0]);
            dataManager.checkPermissions(permissions);
            // With a cached list, the view gets it at once and the whole range from 0 to size is
            // rechecked; positions reported back are removed by removeThumbnails. Without a cache,
            // the 20 newest items are loaded and handled by LoadThumbnailCompleteListener.
            if (this.thumbnails != null) {
                view.showThumbnails(this.thumbnails);
                ThumbnailsRange range = ThumbnailsRange.of(thumbnails).setStart(0).setEnd(thumbnails.size());
                dataManager.loadThumbnailsInRange(range, new UpdateThumbnailsCallback(this));
            } else {
                dataManager.loadThumbnails(20, thumbnailSource, new LoadThumbnailCompleteListener(this));
            }
        } catch (AccessibilityException e) {
            view.setPermissionRequestVisible(true);
        }
    }

    @Override
    public void onLoadMore() {
        Permission[] permissions = Permission.getReadMediaPermissions().toArray(new Permission[0]);
        permissionValidator.askPermissions(permissions);
    }

    @Override
    public void onCancelClick() {
        selectedItems.clear();
        selectionInfo.reset();
        navigator.finishWithResult(null);
    }

    @Override
    public void onItemClick(int pos) {
        ThumbnailViewModel model = thumbnails.get(pos);
        if (!selectedItems.containsKey(model.getId())) {
            selectionInfo.itemSelected(model);
            selectedItems.put(model.getId(), model);
            model.setChecked(true);
            view.notifyItemChanged(pos);
            ThumbnailsRange range = ThumbnailsRange.of(thumbnails).setSingle(pos);
            dataManager.loadThumbnailsInRange(range, new UpdateThumbnailsCallback(this));
        } else {
            selectionInfo.itemDeselected(model);
            selectedItems.remove(model.getId());
            model.setChecked(false);
            view.notifyItemChanged(pos);
        }
        updateSelectionView();
    }

    @Override
    public void onSaveState(Bundle outState) {
        outState.putSerializable("items", selectedItems);
        outState.putSerializable("select_info", selectionInfo);
        outState.putParcelableArrayList("thumbnails", thumbnails);
    }

    private void setThumbnails(ArrayList<ThumbnailViewModel> thumbnails) {
        this.thumbnails = thumbnails;
    }

    @Nullable
    private View getView() {
        return view;
    }

    /**
     * Uses list membership by equals rather than by id, so it depends on how ThumbnailViewModel
     * defines equality.
     */
    private boolean isSelected(ThumbnailViewModel model) {
        return thumbnails != null && thumbnails.contains(model);
    }

    @Override
    public <T extends ImageView> void loadThumbnail(ThumbnailViewModel thumbnail, T target, int width, int height, ThumbnailLoadCallback callback) {
        thumbnailLoader.load(new ThumbnailForLoader(thumbnail), target, width, height, callback, 0L);
    }

    @Override
    public void onHide() {
        navigator.openMoneySendWindow(editStateInfoProvider.getLogin(), editStateInfoProvider.getMessageType());
    }

    @Override
    public void onStart() {
        navigator.openCloudPicker();
    }

    @Override
    public void onStop() {
        navigator.openCamera();
    }

    @Override
    public void onPause() {
        navigator.openGallery(collectSelectedFiles());
    }

    @Override
    public void onResume() {
        navigator.resume();
    }

    @Override
    public void onPickFromGallery() {
        navigator.openSystemFilePicker();
    }

    @Override
    public void onDestroy() {
        changeObservable.unregisterObserver(this);
    }

    @Override
    public void onShow() {
        changeObservable.registerObserver(this);
    }

    /**
     * Adapts a view model to the Thumbnail interface the loader expects; bucket and time fields
     * return fixed values because the model does not carry them.
     */
    private static class ThumbnailForLoader implements Thumbnail {
        private ThumbnailViewModel thumbnail;

        public ThumbnailForLoader(ThumbnailViewModel thumbnail) {
            this.thumbnail = thumbnail;
        }

        @Nullable
        @Override
        public PlaybackData getPlaybackData() {
            // A non-negative duration marks a video and yields playback data; a negative one, such
            // as the -1 LoadThumbnailsCommand stores for items without playback data, yields null.
            final long duration = thumbnail.getDuration();
            if (duration >= 0) {
                return new PlaybackData() {
                    @Override
                    public long getDuration() {
                        return duration;
                    }
                };
            }
            return null;
        }

        @Override
        public String getBucketName() {
            return null;
        }

        @Override
        public long getBucketId() {
            return 0;
        }

        @Nullable
        @Override
        public Point getDimensions() {
            return thumbnail.getSize();
        }

        @Override
        public long getModifiedTime() {
            return 0;
        }

        @Override
        public long getDateTaken() {
            return 0;
        }

        @Override
        public String getContentUri() {
            return thumbnail.getDataUri().toString();
        }

        @Override
        public long getId() {
            return thumbnail.getId();
        }

        @Override
        public int getOrientation() {
            return thumbnail.getRotation();
        }

        @Override
        public long getSize() {
            return thumbnail.getFileSize();
        }

        @Override
        public Uri getSource() {
            return thumbnail.getThumbnailUri();
        }
    }

    /**
     * Holds the presenter weakly so a pending check does not keep it alive; results are dropped
     * once the presenter is gone or has no view. Reported indices go to removeThumbnails.
     */
    private static class UpdateThumbnailsCallback extends SimpleCallback<DataManager.UpdateThumbnailsListener> {

        private WeakReference<FilePickerPresenterImpl> presenterRef;

        UpdateThumbnailsCallback(FilePickerPresenterImpl presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        protected DataManager.UpdateThumbnailsListener getValue() {
            return new DataManager.UpdateThumbnailsListener() {
                @Override
                public void onThumbnailsUpdated(List<Integer> indices) {
                    FilePickerPresenterImpl filePickeringPresenter = presenterRef.get();
                    if (filePickeringPresenter == null || filePickeringPresenter.getView() == null) {
                        return;
                    }
                    filePickeringPresenter.removeThumbnails(indices);
                }
            };
        }
    }

    /**
     * Holds the presenter weakly, like UpdateThumbnailsCallback, and drops results the same way.
     */
    private static class LoadThumbnailCompleteListener extends SimpleCallback<DataManager.LoadThumbnailsListener> {

        private WeakReference<FilePickerPresenterImpl> presenterRef;

        LoadThumbnailCompleteListener(FilePickerPresenterImpl presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        protected DataManager.LoadThumbnailsListener getValue() {
            return new DataManager.LoadThumbnailsListener() {
                @Override
                public void onThumbnailsLoaded(ArrayList<ThumbnailViewModel> thumbnails) {
                    FilePickerPresenterImpl filePickeringPresenter = presenterRef.get();
                    if (filePickeringPresenter == null || filePickeringPresenter.getView() == null) {
                        return;
                    }
                    // The new list must be stored before refreshSelection, which prunes the
                    // selection against it and marks surviving models checked before the view
                    // receives an unmodifiable view of the list.
                    filePickeringPresenter.setThumbnails(thumbnails);
                    filePickeringPresenter.refreshSelection();
                    filePickeringPresenter.getView().showThumbnails(Collections.unmodifiableList(thumbnails));
                }
            };
        }
    }
}
