package ru.pelraro.filemanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import ru.pelraro.imageloader.cache.MemoryCacheInfo;

/**
 * Browses the device's photos and videos: first the folders, then the media of the folder picked.
 * The pick is returned as "EXT_FILE_SET" (paths) with "EXT_FILE_SET_SIZE" (path to size).
 */
public abstract class GalleryActivity extends BaseBrowser<GalleryFoldersFragment.MediaFolderData, SelectedFileInfo> {

    public static final String EXTRA_SHOW_PARAMS = "GALLERY_SHOW_EXTRA_PARAMS";
    public static final String EXTRA_SELECTED_ITEMS = "EXT_SELECTED_ITEMS";

    private static final String STATE_IN_FOLDER = "state_in_folder";

    private boolean inFolder;
    private MemoryCacheInfo memoryCacheInfo;

    @MenuRes
    protected abstract int getMenuResId();

    protected abstract MemoryCacheInfo createMemoryCacheInfo();

    @IdRes
    protected abstract int getListViewId();

    @LayoutRes
    protected abstract int getLayoutResId();

    protected abstract GalleryFoldersFragment createFoldersFragment(GalleryBaseFragment.GalleryParams params);

    protected abstract GalleryMediaFragment newMediaFragment();

    @Override
    protected int getBrowserLayoutRes() {
        return getLayoutResId();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memoryCacheInfo = createMemoryCacheInfo();
        if (savedInstanceState == null) {
            Serializable preselected = getIntent().getSerializableExtra(EXTRA_SELECTED_ITEMS);
            if (preselected instanceof Collection) {
                for (Object item : (Collection<?>) preselected) {
                    if (item instanceof SelectedFileInfo) {
                        setItemSelected((SelectedFileInfo) item, true);
                    }
                }
            }
            showFragment(createFoldersFragment(getShowParams()), false);
        } else {
            inFolder = savedInstanceState.getBoolean(STATE_IN_FOLDER);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_IN_FOLDER, inFolder);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(getMenuResId(), menu);
        return true;
    }

    @Nullable
    private GalleryBaseFragment.GalleryParams getShowParams() {
        return (GalleryBaseFragment.GalleryParams) getIntent().getSerializableExtra(EXTRA_SHOW_PARAMS);
    }

    public MemoryCacheInfo getMemoryCacheInfo() {
        return memoryCacheInfo;
    }

    /**
     * Opens the media of the folder over the folders list; back returns to the folders.
     */
    @Override
    public void navigateTo(GalleryFoldersFragment.MediaFolderData folder) {
        GalleryMediaFragment fragment = newMediaFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_SHOW_PARAMS, getShowParams());
        fragment.setArguments(args);
        fragment.setFolder(new GalleryMediaFragment.FolderData(folder.name, folder.bucketIds));
        showFragment(fragment, true);
        setInFolder(true);
    }

    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(getListViewId());
        if (current instanceof GalleryBaseFragment) {
            ((GalleryBaseFragment) current).goBack();
        } else {
            super.onBackPressed();
        }
    }

    public void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(getListViewId(), fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public void setInFolder(boolean inFolder) {
        this.inFolder = inFolder;
    }

    public boolean isInFolder() {
        return inFolder;
    }

    /**
     * Returns the picked files and clears the pick.
     */
    public List<SelectedFileInfo> takeSelectedFiles() {
        List<SelectedFileInfo> files = new ArrayList<>(getSelectedItems());
        clearSelection();
        return files;
    }

    @Override
    protected void finishWithSelection() {
        LinkedHashSet<String> paths = new LinkedHashSet<>();
        HashMap<String, Long> sizes = new HashMap<>();
        for (SelectedFileInfo file : getSelectedItems()) {
            paths.add(file.getFilePath());
            sizes.put(file.getFilePath(), file.getSize());
        }
        Intent result = new Intent();
        result.putExtra(RESULT_FILE_SET, paths);
        result.putExtra(RESULT_FILE_SET_SIZE, sizes);
        setResult(RESULT_OK, result);
        finish();
    }
}
