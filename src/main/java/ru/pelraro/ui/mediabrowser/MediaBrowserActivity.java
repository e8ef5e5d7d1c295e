/*
 * Hosts the device media gallery, supplying the base gallery activity with its layout, list
 * container id, menu, image memory cache info and the folders and media fragments to show. The
 * toolbar manager built in initActionBar is also handed to those fragments through
 * ToolbarManagerResolver, so they take their icons from the same toolbar configuration. At
 * creation the activity closes itself if the read-media permissions are not granted.
 */
package ru.pelraro.ui.mediabrowser;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;

import com.fly.app.mail.R;

import ru.pelraro.filemanager.GalleryActivity;
import ru.pelraro.filemanager.GalleryBaseFragment;
import ru.pelraro.filemanager.GalleryFoldersFragment;
import ru.pelraro.filemanager.GalleryMediaFragment;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.imageloader.cache.MemoryCacheInfo;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.ui.CustomToolbar;
import ru.pelraro.ui.fragments.view.statusbar.StatusBarConfigurator;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarConfigurator;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerResolver;
import ru.pelraro.utils.Locator;

public class MediaBrowserActivity extends GalleryActivity implements ToolbarManagerResolver {
    private ToolbarManager toolbarManager;

    @Override
    protected void initActionBar() {
        View toolbarShadow = findViewById(R.id.action_bar_shadow);
        CustomToolbar toolbar = (CustomToolbar) findViewById(com.vk.search.R.id.toolbar);
        // toolbarManager is set only here, so getMenuResId and getToolbarManager give usable
        // values only after this runs; before that the first throws and the second returns null.
        toolbarManager = new ToolbarConfigurator().createToolbarManagerWithVisibility(this, toolbar, toolbarShadow);
        toolbar.setNavigationIcon(toolbarManager.getConfiguration().getBackIcon());
        setSupportActionBar(toolbar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureStatusBar();
        overridePendingTransition(R.anim.activity_open_in, R.anim.activity_exit_in);
        // Without the read-media permissions the activity finishes at once; super.onCreate has
        // already run by then, so the base setup still happens before it closes.
        if (!Permission.isGranted(this, Permission.permissionsToNames(Permission.getReadMediaPermissions()))) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set after super.onPause so the closing animation pair replaces the default transition as
        // the activity leaves.
        overridePendingTransition(R.anim.activity_open_out, R.anim.activity_exit_out);
    }

    private void configureStatusBar() {
        StatusBarConfigurator.applyDefault(this);
    }

    @Override
    @MenuRes
    protected int getMenuResId() {
        return toolbarManager.getConfiguration().getFileBrowserMenu();
    }

    @Override
    protected MemoryCacheInfo createMemoryCacheInfo() {
        // Reuses the memory cache info of the default loader in the ImageLoaderRepository that the
        // Locator returns for this activity.
        return Locator.from(this).locate(ImageLoaderRepository.class).getDefaultLoader().getMemoryCacheInfo();
    }

    @Override
    @IdRes
    protected int getListViewId() {
        return R.id.gallery_container;
    }

    @LayoutRes
    @Override
    protected int getLayoutResId() {
        return R.layout.gallery;
    }

    @Override
    protected GalleryFoldersFragment createFoldersFragment(GalleryBaseFragment.GalleryParams params) {
        return MediaFoldersBrowserFragment.newInstance(params);
    }

    @Override
    protected GalleryMediaFragment newMediaFragment() {
        return new MediaBrowserFragment();
    }

    @Override
    public ToolbarManager getToolbarManager() {
        return toolbarManager;
    }
}
