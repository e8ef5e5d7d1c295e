/*
 * Shows the gallery's folder list and, unlike the media grid fragment, uses the toolbar
 * configuration's cancel icon as its home icon, taken from the hosting activity's toolbar manager.
 */
package ru.pelraro.ui.mediabrowser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;

import ru.pelraro.filemanager.GalleryBaseFragment;
import ru.pelraro.filemanager.GalleryFoldersFragment;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerResolver;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.CastUtils;

@LogConfig(logLevel = Level.D, logTag = "MediaFoldersBrowserFragment")
public class MediaFoldersBrowserFragment extends GalleryFoldersFragment {
    private ToolbarManager toolbarManager;

    public static MediaFoldersBrowserFragment newInstance(GalleryBaseFragment.GalleryParams params) {
        MediaFoldersBrowserFragment fragment = new MediaFoldersBrowserFragment();
        // The base class builds the arguments from params, so the system can recreate the fragment
        // with the same parameters.
        fragment.setArguments(GalleryFoldersFragment.createArguments(params));
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        // Set only here, so getHomeIcon works only after the view is created, and the hosting
        // activity must implement ToolbarManagerResolver.
        toolbarManager = CastUtils.cast(getActivity(), ToolbarManagerResolver.class).getToolbarManager();
        return result;
    }

    @Override
    @DrawableRes
    protected int getHomeIcon() {
        return toolbarManager.getConfiguration().getCancelIcon();
    }
}
