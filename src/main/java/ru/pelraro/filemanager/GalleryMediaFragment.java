/*
 * Shows the media of one gallery folder as a grid of thumbnails and lets the user select items.
 * The selection itself lives in the hosting GalleryActivity, which serves as the
 * BrowserSelectionInterface. onAttach binds that selection and reads the layout ids from the
 * theme, onCreate restores the folder and the accessibility labels, and onCreateView builds the
 * grid, adapter and bottom-bar rule, so the adapter exists only after onCreateView. Loaded
 * thumbnails arrive in onThumbnailsLoaded, which swaps them into GridAdapter; each bound cell
 * starts an async thumbnail load and shows its selection state. Cell taps reach onItemClick, which
 * drops files that are no longer accessible and otherwise toggles or replaces the selection before
 * redrawing the affected cells.
 */
package ru.pelraro.filemanager;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import ru.velvatra.R;
import ru.pelraro.filemanager.loaders.AsyncThumbnailLoaderImpl;
import ru.pelraro.filemanager.thumbsource.Thumbnail;
import ru.pelraro.filemanager.widget.CheckableView;
import ru.pelraro.filemanager.widget.CropCenterAndRotateImageView;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.uikit.animation.ToolBarAnimatorImpl;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.FileUtils;

/**
 * Check states are never cached in the holders: each bind asks the activity-backed selection
 * again, so any change made elsewhere shows after a notify call.
 */
@LogConfig(logLevel = Level.V, logTag = "GalleryBrowserMediaFragment")
public class GalleryMediaFragment extends GalleryLoaderFragment implements AdapterView.OnItemClickListener {

    /**
     * Set in onAttach to the host activity; every check, toggle and summary update goes through
     * it.
     */
    private BrowserSelectionInterface<SelectedFileInfo> selection;
    private GridAdapter adapter;
    /**
     * The name titles the action bar in onResume and the bucket ids feed getBucketIds; it comes
     * from setFolder or, after recreation, from the saved state.
     */
    private FolderData folder;
    private GridLayoutManager layoutManager;
    /**
     * Built in onCreateView from the layout manager and adapter; onResume adds it to the
     * activity's scroll delegate and onPause removes it.
     */
    private BaseBrowser.BottomBarShowRule bottomBarShowRule;
    /**
     * Returned as the empty view; reloadIfEmpty makes it visible once no items remain.
     */
    private View footerView;
    //resources
    private String checkedLabel;
    /**
     * Accessibility labels for the checked and unchecked states, read in onCreate and handed to
     * the delegate on every bind.
     */
    private String uncheckedLabel;

    /**
     * Both layout ids are resolved from the theme in initStyleAttributes during onAttach, before
     * onCreateView and the holders inflate them.
     */
    @LayoutRes
    private int layoutId;
    @LayoutRes
    private int itemLayoutId;
    private MediaAccessibilityDelegate accessibilityDelegate = new MediaAccessibilityDelegate();

    private static final Log log23 = Log.getLog(GalleryMediaFragment.class);

    @Override
    protected int getMinItemWidth() {
        // getDimensionPixelSize converts the dimension to whole pixels, so the width is in px, not
        // dp.
        return getResources().getDimensionPixelSize(R.dimen.b);
    }

    @Override
    protected View getEmptyView() {
        return footerView;
    }

    @Override
    protected Collection<Long> getBucketIds() {
        // An empty bucket set is reported as null rather than an empty collection; goBack tests
        // for that null to decide between showing the folder list and finishing.
        return folder.getFolderBucketIds().isEmpty() ? null : folder.getFolderBucketIds();
    }

    @Override
    protected void onThumbnailsLoaded(List<Thumbnail> thumbnails) {
        // Takes the list by reference and redraws the whole grid; later removals of inaccessible
        // files edit this same list in place.
        adapter.setData(thumbnails);
    }

    @DrawableRes
    protected int getHomeIndicatorIcon() {
        return R.drawable.g;
    }

    /**
     * Reads the screen and cell layouts from the theme's FileManagerGallery attributes, falling
     * back to built-in layouts when the theme leaves them unset. The TypedArray is recycled in
     * finally so it goes back even if reading throws. getActivity must be non-null, which holds
     * because this runs from onAttach.
     */
    private void initStyleAttributes() {
        TypedArray attributes = null;
        try {
            attributes = getActivity()
                    .getTheme()
                    .obtainStyledAttributes(null, R.styleable.FileManagerGallery, 0, 0);
            layoutId = attributes.getResourceId(R.styleable.FileManagerGallery_galleryMediaLayout, R.layout.k);
            itemLayoutId = attributes.getResourceId(R.styleable.FileManagerGallery_galleryMediaItemLayout, R.layout.e);
        } finally {
            if (attributes != null) {
                attributes.recycle();
            }
        }
    }

    public BrowserSelectionInterface<SelectedFileInfo> getSelection() {
        return selection;
    }

    /**
     * Folder descriptor that survives recreation through onSaveInstanceState. The ids are copied
     * into its own HashSet, so duplicates collapse and later changes to the caller's collection
     * have no effect; a null collection makes addAll throw in the constructor.
     */
    public static class FolderData implements Serializable {
        private static final long serialVersionUID = -313395024291517651L;

        private Set<Long> mFolderBucketIds = new HashSet<>();
        private final String mFolderName;

        public FolderData(String folderName, Collection<Long> bucketIds) {
            mFolderName = folderName;
            mFolderBucketIds.addAll(bucketIds);
        }

        /**
         * Returns the internal set itself, not a copy, so callers can change it.
         */
        public Set<Long> getFolderBucketIds() {
            return mFolderBucketIds;
        }

        public String getFolderName() {
            return mFolderName;
        }
    }

    /**
     * One grid cell: the whole cell forwards clicks to the listener with its adapter position and
     * item id. The checkbox background comes from IconGeneratorListener, applied once here and
     * again on every layout change so it follows the box's real size; right after inflation the
     * box is still unmeasured, so this first call sets a null background.
     */
    public static class MediaHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Thumbnail thumbnail;
        CropCenterAndRotateImageView thumbnailView;
        CheckableView checkBox;
        ImageView badgeView;
        @Nullable TextView metadataView;
        View overlayView;

        AdapterView.OnItemClickListener clickListener;

        public MediaHolder(ViewGroup parent, @LayoutRes int layoutId, AdapterView.OnItemClickListener clickListener) {
            super(((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, parent, false));
            this.clickListener = clickListener;
            itemView.setOnClickListener(this);
            thumbnailView = itemView.findViewById(R.id.s);
            thumbnailView.setupView();
            checkBox = itemView.findViewById(R.id.f);
            IconGeneratorListener iconGeneratorListener = new IconGeneratorListener(parent.getContext(), true);
            checkBox.addOnLayoutChangeListener(iconGeneratorListener);
            iconGeneratorListener.updateBackground(checkBox);
            badgeView = itemView.findViewById(R.id.t);
            // The badge view may be absent from a custom item layout, so it is only filled when
            // found.
            if (badgeView != null) {
                badgeView.setImageDrawable(parent.getContext().getDrawable(R.drawable.a));
            }
            metadataView = itemView.findViewById(R.id.u);
            log23.d("metadata view : " + metadataView);
            overlayView = itemView.findViewById(R.id.k);
        }

        @Override
        public void onClick(View v) {
            // Passes null as the AdapterView since the grid is a RecyclerView; onItemClick reads
            // only the position, which can be RecyclerView.NO_POSITION while the adapter is
            // updating.
            clickListener.onItemClick(null, v, getAdapterPosition(), getItemId());
        }
    }

    /**
     * Inner adapter that reads fragment state directly (item layout, selection, labels). The
     * thumbnail list is null until setData, and every accessor treats null as no data.
     */
    @LogConfig(logLevel = Level.V, logTag = "GridAdapter")
    public class GridAdapter extends RecyclerView.Adapter<MediaHolder> {

        private final Log log;

        private List<Thumbnail> thumbnails;
        private int thumbnailSize;
        private long cacheSize;
        private ThumbnailCallback callback;

        private Context context;

        public GridAdapter(Context context) {

            log = Log.getLog(GridAdapter.class);

            this.thumbnailSize = getCellSize();
            // Sizes the thumbnail cache to one screen of cells plus five; with 3 columns and 4
            // rows that is getCacheLimit(17).
            this.cacheSize = getCacheLimit(getColumnCount() * getRowCount() + 5);
            callback = new ThumbnailCallback(getBrokenResourceProvider());

            this.context = context;
        }

        /**
         * @return Thumbnail info object from adapter at specified position
         */
        public Thumbnail getThumbnail(int position) {
            // null is returned only when no data is set; an out-of-range position still throws
            // from List.get.
            if (thumbnails != null) {
                return thumbnails.get(position);
            }

            return null;
        }

        /**
         * Linear scan matching by id, the same rule SelectedFileInfo equality uses; -1 means not
         * in this grid or no data, and onItemClick then skips that cell.
         */
        public int indexOf(SelectedFileInfo info) {
            if (thumbnails != null) {
                for (int i = 0; i < thumbnails.size(); i++) {
                    if (thumbnails.get(i).getId() == info.getId()) {
                        return i;
                    }
                }
            }
            return -1;
        }

        @Override
        public long getItemId(int position) {
            // Stable ids, enabled in onCreateView, come from the media id so holders keep their
            // identity across notifyDataSetChanged; 0 is returned only with no data.
            if (thumbnails != null) {
                return thumbnails.get(position).getId();
            }

            return 0;
        }

        @Nullable
        public List<Thumbnail> getData() {
            return thumbnails;
        }

        public void setData(List<Thumbnail> data) {
            thumbnails = data;

            super.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return thumbnails != null ? thumbnails.size() : 0;
        }

        @Override
        public final MediaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            log.d("onCreateViewHolder");
            return createHolder(parent);
        }

        @NonNull
        protected MediaHolder createHolder(ViewGroup parent) {
            // The fragment is the click listener, so every cell tap lands in onItemClick.
            return new MediaHolder(parent, itemLayoutId, GalleryMediaFragment.this);
        }

        @Override
        public void onBindViewHolder(MediaHolder holder, int position) {
            Thumbnail thumbnail = getThumbnail(position);
            holder.thumbnail = thumbnail;

            log.d("onBindViewHolder, holder.item.mediaId = " + holder.thumbnail.getId() + ", position = " + position + ", view = " + holder.thumbnailView.getTag());

            // The overlay shows only for items with playback data.
            if (thumbnail.getPlaybackData() != null) {
                holder.overlayView.setVisibility(View.VISIBLE);
            } else {
                holder.overlayView.setVisibility(View.GONE);
            }

            // Resets the cell to the broken-image background with no bitmap before loading, so a
            // recycled cell never shows the previous item while the async load runs; the callback
            // then sets the loaded image or a placeholder.
            holder.thumbnailView.setBackgroundDrawable(getBrokenResourceProvider().getBrokenImageIcon());
            holder.thumbnailView.setImageDrawable(null);
            AsyncThumbnailLoaderImpl.getInstance(context).load(thumbnail, holder.thumbnailView, thumbnailSize, thumbnailSize, callback, cacheSize);

            // Looked up with a fresh SelectedFileInfo; because equality is by id alone, it matches
            // the stored entry whatever its other fields hold.
            boolean selected = selection.isSelected(SelectedFileInfo.fromThumbnail(thumbnail));
            holder.checkBox.setChecked(selected);
            accessibilityDelegate.prepareThumbnailInfo(holder.itemView, thumbnail, selected, checkedLabel, uncheckedLabel);
        }

        @Override
        public void onViewAttachedToWindow(MediaHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewDetachedFromWindow(MediaHolder holder) {
            super.onViewDetachedFromWindow(holder);
            log.d("onViewDetached, holder.item.mediaId = " + holder.thumbnail.getId() + ", position = " + holder.getAdapterPosition() + ", view = " + holder.itemView);
        }

        @Override
        public void onViewRecycled(MediaHolder holder) {
            super.onViewRecycled(holder);
            // Drops the drawable so an off-screen holder no longer holds the bitmap.
            holder.thumbnailView.setImageDrawable(null);
            log.d("onViewRecycled, holder.item.mediaId = " + holder.thumbnail.getId() + ", position = " + holder.getAdapterPosition()
                    + ", view = " + holder.itemView);
        }
    }

    /**
     * Removes every thumbnail whose file is no longer accessible from the given list, in place,
     * and unselects it first so the selection keeps nothing the grid no longer shows. The caller
     * must notify the adapter afterwards.
     */
    private void removeMissingThumbnails(List<Thumbnail> thumbnails) {
        Iterator<Thumbnail> thumbnailIterator = thumbnails.iterator();
        while (thumbnailIterator.hasNext()) {
            Thumbnail thumbnail = thumbnailIterator.next();
            boolean hasAccess = FileUtils.isFileAccessible(thumbnail.getSource().getPath());
            if (!hasAccess) {
                selection.setItemSelected(SelectedFileInfo.fromThumbnail(thumbnail), false);
                thumbnailIterator.remove();
            }
        }
    }

    /**
     * Only shows the empty view and never hides it; getData must already be non-null, so setData
     * has to have run.
     */
    private void reloadIfEmpty() {
        if (adapter.getData().size() == 0) {
            setEmptyViewVisibility(View.VISIBLE);
        }
    }

    /**
     * With thumbnails or a folder filter, goes back to the folder list: an empty back stack means
     * the folders fragment is shown anew with the launch intent's extra params; otherwise the
     * stack is popped. With neither, the activity finishes. A detached fragment does nothing.
     */
    @Override
    public void goBack() {
        GalleryActivity activity = (GalleryActivity) getActivity();
        if(activity != null) {
            if (hasThumbnails() || getBucketIds() != null) {
                FragmentManager fm = activity.getSupportFragmentManager();
                if (fm.getBackStackEntryCount() == 0) {

                    GalleryBaseFragment.GalleryParams params;
                    // These params come from the activity's intent, not from this fragment's
                    // arguments.
                    if (activity.getIntent().getSerializableExtra("GALLERY_SHOW_EXTRA_PARAMS") != null) {
                        params = (GalleryBaseFragment.GalleryParams) activity.getIntent().getSerializableExtra("GALLERY_SHOW_EXTRA_PARAMS");
                    } else {
                        params = null;
                    }

                    activity.showFragment(activity.createFoldersFragment(params), false);
                } else {
                    fm.popBackStack();
                    // Runs the pop at once instead of leaving it queued.
                    fm.executePendingTransactions();
                }
            } else {
                activity.finish();
            }
        }
    }

    /**
     * Select-all toggle. After pruning inaccessible files it counts the selected items; the
     * selection is then cleared, and if fewer than all were selected every item is selected.
     * Example: 3 of 5 selected gives 3 < 5, so all 5 end up selected; a second tap finds 5 of 5
     * and leaves none. An empty list gives 0 < 0, so nothing is selected.
     */
    @Override
    public void onViewClicked() {
        List<Thumbnail> thumbnails = adapter.getData();
        removeMissingThumbnails(thumbnails);

        List<SelectedFileInfo> fileInfoList = new ArrayList<>(thumbnails.size());
        for (Thumbnail thumbnail : thumbnails) {
            fileInfoList.add(SelectedFileInfo.fromThumbnail(thumbnail));
        }

        int selectedItemCount = 0;

        for (SelectedFileInfo sfi : fileInfoList) {
            if (selection.isSelected(sfi)) {
                selectedItemCount++;
            }
        }

        selection.clearSelection();

        //Если не все элементы выделены, то выделить все
        boolean isSelectAll = selectedItemCount < thumbnails.size();
        if (isSelectAll) {
            for (SelectedFileInfo sfi : fileInfoList) {
                if (!selection.isSelected(sfi)) {
                    selection.setItemSelected(sfi, true);
                }
            }
        }

        // A full refresh, since every check may change and the list may have shrunk.
        adapter.notifyDataSetChanged();

        selection.updateSelectionSummary();
        reloadIfEmpty();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        // Fails fast on any host other than GalleryActivity, because the selection, goBack and
        // onItemClick all cast the activity. The style attributes are read here so layoutId is set
        // before onCreateView.
        super.onAttach(activity);
        if (activity instanceof GalleryActivity) {
            selection = (GalleryActivity) activity;
        } else {
            throw new IllegalStateException(activity + " must extends GalleryActivity");
        }
        initStyleAttributes();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the folder saved in onSaveInstanceState; on a first start it must come from
            // setFolder instead, because onResume reads its name.
            folder = ((FolderData) savedInstanceState.getSerializable("folder"));
        }
        checkedLabel = requireContext().getString(R.string.b);
        uncheckedLabel = requireContext().getString(R.string.a);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // params is inherited state; it is overwritten only when arguments exist.
            params = ((GalleryBaseFragment.GalleryParams) bundle.getSerializable("GALLERY_SHOW_EXTRA_PARAMS"));
        }
        View contentView = inflater.inflate(layoutId, container, false);
        setRecyclerView((RecyclerView) contentView.findViewById(R.id.w));

        layoutManager = new GridLayoutManager(getActivity(), getColumnCount());

        getRecyclerView().setLayoutManager(layoutManager);

        adapter = createAdapter();
        // Must be set before setAdapter, because RecyclerView refuses to change stable ids once
        // the adapter has observers.
        adapter.setHasStableIds(true);

        addItemDecorations(getRecyclerView(), layoutManager, adapter);

        bottomBarShowRule = new BaseBrowser.BottomBarShowRule(layoutManager, adapter);

        footerView = contentView.findViewById(R.id.j);

        getRecyclerView().setAdapter(adapter);
        // The host is cast to BaseBrowser so the scroll listener drives the activity's toolbar
        // animation.
        ToolBarAnimator.InnerScrollListenerDelegate listenerDelegate = ((BaseBrowser) getActivity()).getScrollListenerDelegate();

        getRecyclerView().setOnScrollListener(new ToolBarAnimatorImpl.RecyclerViewOnScrollListener(getActivity(), listenerDelegate));

        return contentView;
    }

    @NonNull
    protected GridAdapter createAdapter() {
        return new GridAdapter(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the position is used; the parent and id arguments are ignored.
        final SelectedFileInfo sfi = SelectedFileInfo.fromThumbnail(adapter.getThumbnail(position));

        BaseBrowser activity = (GalleryActivity) getActivity();

        boolean hasAccess = FileUtils.isFileAccessible(sfi.getFilePath());
        // A missing file is unselected and its cell removed with an animation instead of being
        // toggled.
        if (!hasAccess) {
            //Нет доступа к файлу
            selection.setItemSelected(sfi, false);
            adapter.getData().remove(position);
            adapter.notifyItemRemoved(position);
        } else {
            // Unlimited mode toggles the tapped item. Limited mode takes the selected files from
            // the activity, selects the tapped item and redraws the cells of the previously
            // selected files found in this grid.
            if (activity.isSelectionUnlimited()) {
                boolean isSelected = selection.isSelected(sfi);
                selection.setItemSelected(sfi, !isSelected);
            } else {
                List<SelectedFileInfo> selectedFileInfoList = ((GalleryActivity) getActivity()).takeSelectedFiles();

                selection.setItemSelected(sfi, true);
                for (SelectedFileInfo oldSfi : selectedFileInfoList) {
                    int umSelectId = adapter.indexOf(oldSfi);
                    if (umSelectId >= 0) {
                        adapter.notifyItemChanged(umSelectId);
                    }
                }
            }

            // The tapped cell is redrawn in both modes to update its check and accessibility
            // state.
            adapter.notifyItemChanged(position);
        }

        selection.updateSelectionSummary();
        reloadIfEmpty();
    }

    @Override
    public void onPause() {
        // The bottom-bar rule is removed here and added back in onResume, so it is registered only
        // while the fragment is resumed.
        super.onPause();
        ((BaseBrowser) getActivity()).getScrollListenerDelegate().removeRule(getBottomBarRule());
    }

    /**
     * On a first start this must be called before the fragment resumes, because onResume uses the
     * folder name and getBucketIds its ids.
     */
    public void setFolder(FolderData folder) {
        this.folder = folder;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(getHomeIndicatorIcon());
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(folder.getFolderName());
            BaseBrowser activity = (GalleryActivity) getActivity();
            // Confirm is enabled on resume only in unlimited selection mode.
            activity.setConfirmEnabled(activity.isSelectionUnlimited());
        }
        ((BaseBrowser) getActivity()).getScrollListenerDelegate().addRule(getBottomBarRule());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putSerializable("folder", folder);
    }

    private ToolBarAnimator.ShowRule getBottomBarRule() {
        return bottomBarShowRule;
    }
}
