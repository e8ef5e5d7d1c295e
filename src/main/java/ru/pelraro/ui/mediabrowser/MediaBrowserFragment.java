/*
 * Shows the gallery's grid of media files and lets the user select them, adding quick
 * multi-selection only when the hosting browser allows an unlimited selection. MediaSelectable
 * maps between the item ids the selector works with and adapter positions, then routes each change
 * to the fragment's selection, redraws the changed item and refreshes the selection summary. The
 * hosting activity must be both a BaseBrowser and a ToolbarManagerResolver.
 */
package ru.pelraro.ui.mediabrowser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.fly.app.mail.R;

import ru.pelraro.filemanager.BaseBrowser;
import ru.pelraro.filemanager.GalleryMediaFragment;
import ru.pelraro.filemanager.SelectedFileInfo;
import ru.pelraro.ui.fragments.view.MultiSelectViewGroup;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerResolver;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.CastUtils;

@LogConfig(logTag = "MediaBrowserFragment", logLevel = Level.D)
public class MediaBrowserFragment extends GalleryMediaFragment {
    private ToolbarManager toolbarManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        MultiSelectViewGroup selector = (MultiSelectViewGroup) view.findViewById(R.id.selector);
        RecyclerView mediaRecyclerView = getRecyclerView();
        // Passing null leaves the selector without a quick-selectable target, so quick selection
        // is off whenever the selection is limited.
        selector.setQuickSelectable((((BaseBrowser) getActivity()).isSelectionUnlimited())
                ? new MediaSelectable(mediaRecyclerView)
                : null);
        // Fetched once the view exists; getHomeIndicatorIcon reads this field, so it must not run
        // before onCreateView.
        toolbarManager = CastUtils.cast(getActivity(), ToolbarManagerResolver.class).getToolbarManager();
        return view;
    }

    @Override
    @DrawableRes
    protected int getHomeIndicatorIcon() {
        return toolbarManager.getConfiguration().getBackIcon();
    }

    private class MediaSelectable extends MultiSelectViewGroup.SimpleViewGroupSelectable<RecyclerView> {

        public MediaSelectable(RecyclerView viewGroup) {
            super(viewGroup);
        }

        private void setItemSelected(long itemId, boolean selected) {
            // The selection model is updated first so that the item rebind triggered by
            // notifyItemChanged and the summary refresh both see the new state.
            int position = getAdapterPositionForId(itemId);
            SelectedFileInfo thumb = getFileInfo(position);
            MediaBrowserFragment.this.getSelection().setItemSelected(thumb, selected);
            getViewGroup().getAdapter().notifyItemChanged(position);
            MediaBrowserFragment.this.getSelection().updateSelectionSummary();
        }

        private SelectedFileInfo getFileInfo(int position) {
            // Assumes the adapter is a GridAdapter and builds a new SelectedFileInfo from the
            // thumbnail at that position on every call.
            return SelectedFileInfo.fromThumbnail(((GridAdapter) getViewGroup().getAdapter()).getThumbnail(position));
        }

        /**
         * Inverse of getItemId: without stable ids the id is the position itself, so id 5 maps
         * back to position 5; with stable ids the position comes from the bound view holder, so
         * the item must currently have one in the RecyclerView.
         */
        private int getAdapterPositionForId(long itemId) {
            return getViewGroup().getAdapter().hasStableIds()
                    ? getViewGroup().findViewHolderForItemId(itemId).getAdapterPosition()
                    : (int) itemId;
        }

        @Override
        protected long getItemId(View view) {
            // With stable ids the selector sees the adapter's own ids, otherwise the adapter
            // position, so the view at position 3 yields id 3.
            int position = getViewGroup().getChildViewHolder(view).getAdapterPosition();
            return getViewGroup().getAdapter().hasStableIds()
                    ? getViewGroup().getAdapter().getItemId(position)
                    : position;
        }

        @Override
        public void select(long itemId) {
            setItemSelected(itemId, true);
        }

        @Override
        public boolean isSelected(long itemId) {
            int position = getAdapterPositionForId(itemId);
            // Checks through the fragment's selection with a freshly built SelectedFileInfo, so
            // the answer depends on how that selection compares such objects.
            return MediaBrowserFragment.this.getSelection().isSelected(getFileInfo(position));
        }

        @Override
        public void deselect(long itemId) {
            setItemSelected(itemId, false);
        }
    }
}
