/*
 * Builds the gallery's folder list: thumbnails arriving from the loader base class are grouped
 * into one entry per bucket name, plus an all-items entry and a camera entry, and shown in a
 * vertical grid. loadFolders turns each loaded list into fresh MediaFolderData objects, and each
 * entry keeps its newest few thumbnails, with selected ones tracked apart from unselected ones.
 * FoldersAdapter picks one of four row layouts from how many thumbnails an entry holds, then binds
 * them through the async thumbnail loader. The hosting GalleryActivity is required; it serves both
 * as the navigation callback for taps and as the selection store that the grouping consults. Theme
 * attributes are read in onAttach, before onCreateView and the adapter use the layout ids and
 * columnCount.
 */
package ru.pelraro.filemanager;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import ru.velvatra.R;
import ru.pelraro.filemanager.loaders.AsyncThumbnailLoader;
import ru.pelraro.filemanager.loaders.AsyncThumbnailLoaderImpl;
import ru.pelraro.filemanager.thumbsource.Thumbnail;
import ru.pelraro.filemanager.widget.CheckableView;
import ru.pelraro.filemanager.widget.CropCenterAndRotateImageView;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.uikit.animation.ToolBarAnimatorImpl;
import ru.pelraro.uikit.view.RecyclingImageView;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.DirectoryUtils;

/**
 * Grid item layouts and the number of thumbnails per folder cell are read from the theme in
 * initStyleAttributes.
 */
@LogConfig(logLevel = Level.I, logTag = "GalleryBrowserFoldersFragment")
public class GalleryFoldersFragment extends GalleryLoaderFragment {

    @LogConfig(logLevel = Level.V, logTag = "FoldersAdapter")
    class FoldersAdapter extends RecyclerView.Adapter<FoldersAdapter.FolderHolder> {

        /**
         * Looks up its views once. Every view except the title may be missing from a given row
         * layout, so later code null-checks the checkbox, the count view and each thumbnail slot.
         */
        class FolderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            /**
             * Set on every bind, so a click always navigates to the folder that is currently
             * shown.
             */
            MediaFolderData folder;
            CheckableView checkBox;
            TextView titleView;
            CropCenterAndRotateImageView[] thumbnailViews = new CropCenterAndRotateImageView[4];
            TextView countView;

            public FolderHolder(ViewGroup parent, int viewType) {
                // The row layout comes from the view type, which getItemViewType derives from the
                // folder's thumbnail count.
                super(inflater.inflate(getItemLayoutId(viewType), parent, false));
                itemView.setOnClickListener(this);
                titleView = (TextView) itemView.findViewById(R.id.e);
                thumbnailViews[0] = (CropCenterAndRotateImageView) itemView.findViewById(R.id.n);
                thumbnailViews[1] = (CropCenterAndRotateImageView) itemView.findViewById(R.id.o);
                thumbnailViews[2] = (CropCenterAndRotateImageView) itemView.findViewById(R.id.p);
                thumbnailViews[3] = (CropCenterAndRotateImageView) itemView.findViewById(R.id.q);
                // Layouts with fewer thumbnail slots leave the trailing array entries null.
                for (RecyclingImageView thumbnailView : thumbnailViews) {
                    if (thumbnailView != null) {
                        thumbnailView.prepare();
                    }
                }
                checkBox = (CheckableView) itemView.findViewById(R.id.f);
                countView = (TextView) itemView.findViewById(R.id.r);
            }

            @Override
            public void onClick(View v) {
                GalleryFoldersFragment.this.callback.navigateTo(folder);
            }

        }

        private final LayoutInflater inflater;
        private final String allFolderLabel;
        private final Log log = Log.getLog(FoldersAdapter.class);
        private List<MediaFolderData> folders;
        private long thumbnailKey;
        private int thumbnailSize;

        public FoldersAdapter(Context context) {
            allFolderLabel = context.getString(R.string.f);
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passes to getCacheLimit the number of thumbnails that fit on screen plus 5. For
            // example, with 4 thumbnails per cell, 3 grid columns and 5 rows this is 4*3*5+5 = 65.
            thumbnailKey = getCacheLimit(columnCount * getColumnCount() *
                    getRowCount() + 5);
            thumbnailSize = getCellSize();
        }

        /**
         * Shows the placeholder colour and clears the old image first, so a recycled view does not
         * show another folder's picture while the async load runs. Each load requests a square of
         * thumbnailSize pixels.
         */
        private void bindThumbnail(Thumbnail thumbnail, CropCenterAndRotateImageView view) {
            view.setBackgroundResource(R.color.b);
            view.setImageDrawable(null);
            final AsyncThumbnailLoader loader = AsyncThumbnailLoaderImpl.getInstance(GalleryFoldersFragment.this.getContext());
            loader.load(thumbnail, view, thumbnailSize, thumbnailSize, new ThumbnailCallback(getBrokenResourceProvider()), thumbnailKey);
        }

        /**
         * Maps the number of filled slots to a view type from 0 to 3, capped at columnCount-1. For
         * example, three thumbnails give array[3] == null, so the result is min(2, columnCount-1):
         * 2 when columnCount is 4, and 0 when it is 1. An entry with no thumbnails also yields 0.
         */
        private int getVisibleColumns(Thumbnail[] array) {
            if (array[1] == null) {
                return Math.min(0, columnCount - 1);
            } else if (array[2] == null) {
                return Math.min(1, columnCount - 1);
            } else if (array[3] == null) {
                return Math.min(2, columnCount - 1);
            } else {
                return Math.min(3, columnCount - 1);
            }
        }

        /**
         * Any view type outside 0..3 throws, since only four row layouts are configured.
         */
        private int getItemLayoutId(int viewType) {
            switch (viewType) {
                case 0:
                    return layout1Id;
                case 1:
                    return layout2Id;
                case 2:
                    return layout3Id;
                case 3:
                    return layout4Id;
                default:
                    throw new IllegalArgumentException();
            }
        }

        /**
         * Stops at the first null, relying on insertTopThumbnail to fill slots from index 0 with
         * no gaps.
         */
        private void bindThumbnails(Thumbnail[] imageList, CropCenterAndRotateImageView[] thumbnails) {
            for (int i = 0; i < imageList.length; i++) {
                Thumbnail thumbnail = imageList[i];
                if (thumbnail != null) {
                    adapter.bindThumbnail(thumbnail, thumbnails[i]);
                } else {
                    break;
                }
            }
        }

        @Override
        public void onBindViewHolder(FolderHolder holder, int position) {
            // A folder is the same object on every rebind until setData replaces the list.
            MediaFolderData data = getItem(position);
            holder.folder = data;

            log.d("onBindViewHolder, start " + holder.folder.name);
            holder.titleView.setText(data.name);

            if (holder.checkBox != null) {
                // The checkbox shows checked when the folder holds at least one selected item.
                holder.checkBox.setChecked(data.selectedCount > 0);
                IconGeneratorListener listener = new IconGeneratorListener(getContext(), true);
                holder.checkBox.addOnLayoutChangeListener(listener);
                listener.updateBackground(holder.checkBox);
            }

            //Load thumbnails
            if (data.selectedImageList[0] != null) {
                bindThumbnails(data.selectedImageList, holder.thumbnailViews);
            } else {
                bindThumbnails(data.imageList, holder.thumbnailViews);
            }

            String textCount = String.valueOf(data.totalCount);
            if (holder.countView != null) {
                holder.countView.setText(textCount);
                // The total count is hidden while the folder has a selection.
                holder.countView.setVisibility(data.selectedCount > 0 ? View.GONE : View.VISIBLE);
            }
            log.d("onBindViewHolder, finish " + holder.folder.name);
        }

        @Override
        public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            log.d("onCreateViewHolder");
            return new FolderHolder(parent, viewType);
        }

        @Override
        public void onViewRecycled(FolderHolder holder) {
            super.onViewRecycled(holder);
            MediaFolderData folder = holder.folder;
            log.d("onViewRecycled, start " + folder.name + ", " + "toString = " + folder.toString());

            // Drops the bitmaps of views leaving the screen so the recycled holder starts empty.
            for (AppCompatImageView imageView : holder.thumbnailViews) {
                if (imageView != null) {
                    imageView.setImageDrawable(null);
                }
            }

            log.d("onViewRecycled, finish " + folder.name);
        }

        @Override
        public int getItemViewType(int position) {
            MediaFolderData data = getItem(position);
            if (data.selectedImageList[0] != null) {
                return getVisibleColumns(data.selectedImageList);
            } else {
                return getVisibleColumns(data.imageList);
            }
        }

        /**
         * Replaces the whole list and triggers a full rebind, with no diffing.
         */
        public void setData(List<MediaFolderData> list) {
            folders = list;
            super.notifyDataSetChanged();
            log.d("setData ");
        }

        public MediaFolderData getItem(int position) {
            return folders == null ? null : folders.get(position);
        }

        @Override
        public int getItemCount() {
            return folders == null ? 0 : folders.size();
        }

        @Override
        public long getItemId(int position) {
            if (folders == null) {
                return RecyclerView.NO_ID;
            }

            MediaFolderData data = folders.get(position);
            // With stable ids enabled, the folder's identity is its set of bucket ids. A folder
            // with no bucket ids, such as one made by createAllFolder, gets the empty set's hash
            // of 0.
            return data.bucketIds.hashCode();
        }
    }

    /**
     * Aggregate for one displayed folder: the bucket ids merged under a name, the item counts, and
     * up to four newest thumbnails, kept in two lists for unselected and selected items.
     */
    @LogConfig(logTag = "MediaFolderData", logLevel = Level.V)
    public static class MediaFolderData {
        private static final Log log = Log.getLog(MediaFolderData.class);
        boolean isCameraFolder;
        /**
         * More than one id appears when several buckets share a name, ignoring case, or when
         * excluded-path items are collected into one entry.
         */
        Set<Long> bucketIds = new HashSet<>(1);
        final String name;
        Thumbnail[] imageList = new ru.pelraro.filemanager.thumbsource.Thumbnail[4];
        Thumbnail[] selectedImageList = new Thumbnail[4];
        int selectedCount;
        int totalCount;

        MediaFolderData(String name) {
            this.name = name;
        }

        MediaFolderData(long bucketId, String bucketName) {
            this.bucketIds.add(bucketId);
            this.name = bucketName;
        }

        @Override
        public boolean equals(Object thatObject) {
            if (thatObject == null) {
                return false;
            }

            // Equality depends only on bucketIds, so the name, counts and thumbnails are ignored.
            if (!MediaFolderData.class.isInstance(thatObject)) {
                return false;
            }

            // The size comparison is only an early exit, since Set.equals would also reject sets
            // of different sizes.
            if (this.bucketIds.size() != ((MediaFolderData) thatObject).bucketIds.size()) {
                return false;
            } else {
                return this.bucketIds.equals(((MediaFolderData) thatObject).bucketIds);
            }
        }

        @Override
        public int hashCode() {
            // XORs all ids and keeps the low 32 bits. For example, ids {5, 3} give 6. Equal sets
            // always produce the same value, which keeps this consistent with equals.
            long res = 0;
            for (Long bucketId : bucketIds) {
                res ^= bucketId;
            }
            return (int) res;
        }

        @Override
        public String toString() {
            return "MediaFolderData{" +
                    "isCameraFolder=" + isCameraFolder +
                    ", bucketIds=" + bucketIds +
                    ", name='" + name + '\'' +
                    ", imageList=" + Arrays.toString(imageList) +
                    ", selectedImageList=" + Arrays.toString(selectedImageList) +
                    ", selectedCount=" + selectedCount +
                    ", totalCount=" + totalCount +
                    '}';
        }

        public GalleryMediaFragment.FolderData toFolderData() {
            return new GalleryMediaFragment.FolderData(name, bucketIds);
        }
    }

    private static final Log log = Log.getLog(GalleryFoldersFragment.class);
    /**
     * Thumbnails whose source path starts with any of these prefixes are routed out of the
     * per-name grouping.
     */
    private static final String[] excludedPaths = DirectoryUtils.getDcimDirectories();
    private BrowserCallbackInterface<MediaFolderData> callback;
    private BrowserSelectionInterface<SelectedFileInfo> selectionInterface;
    private View emptyView;
    private FoldersAdapter adapter;
    private BaseBrowser.BottomBarShowRule bottomBarShowRule;
    /**
     * Maximum thumbnails kept and shown per folder cell, at least 1. It caps both
     * insertTopThumbnail and getVisibleColumns.
     */
    private int columnCount;
    private int layoutId;
    private int layout1Id;
    private int layout2Id;
    private int layout3Id;
    private int layout4Id;

    /**
     * Each attribute falls back to a built-in layout, or to 4 columns, when the theme does not set
     * it. The TypedArray is recycled in finally even if a lookup throws.
     */
    private void initStyleAttributes() {
        TypedArray a = null;
        try {
            a = getActivity().getTheme().obtainStyledAttributes(null, R.styleable.FileManagerGallery, 0, 0);
            layoutId = a.getResourceId(R.styleable.FileManagerGallery_galleryFoldersLayout, R.layout.j);
            layout1Id = a.getResourceId(R.styleable.FileManagerGallery_galleryFolderRow1Layout, R.layout.f);
            layout2Id = a.getResourceId(R.styleable.FileManagerGallery_galleryFolderRow2Layout, R.layout.g);
            layout3Id = a.getResourceId(R.styleable.FileManagerGallery_galleryFolderRow3Layout, R.layout.h);
            layout4Id = a.getResourceId(R.styleable.FileManagerGallery_galleryFolderRow4Layout, R.layout.i);
            columnCount = Math.max(1, a.getInteger(R.styleable.FileManagerGallery_galleryColumnCount, 4));
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    /**
     * The cameraFolder parameter receives every thumbnail's totals and previews, while a thumbnail
     * under an excluded path goes to the unknownFolder parameter, which also gathers its bucket
     * id. Others are grouped by lowercased bucket name, and selection is checked per thumbnail id.
     */
    private void addThumbnailToFolder(Thumbnail thumbnail, Map<String, MediaFolderData> bucketNameToFolder, MediaFolderData cameraFolder, MediaFolderData unknownFolder) {
        MediaFolderData folder;
        if (!isExcludedPath(thumbnail)) {
            long bucketId = thumbnail.getBucketId();
            String bucketName = thumbnail.getBucketName();
            folder = bucketNameToFolder.get(bucketName.toLowerCase());
            if (folder == null) {
                folder = new MediaFolderData(bucketId, bucketName);
                bucketNameToFolder.put(folder.name.toLowerCase(), folder);
            }
        } else {
            folder = unknownFolder;
        }
        folder.bucketIds.add(thumbnail.getBucketId());
        folder.totalCount++;
        cameraFolder.totalCount++;
        if (selectionInterface.isSelected(new SelectedFileInfo(thumbnail.getId()))) {
            folder.selectedCount++;
            insertTopThumbnail(folder.selectedImageList, thumbnail);
            cameraFolder.selectedCount++;
            insertTopThumbnail(cameraFolder.selectedImageList, thumbnail);
        } else {
            insertTopThumbnail(folder.imageList, thumbnail);
            insertTopThumbnail(cameraFolder.imageList, thumbnail);
        }
    }

    /**
     * The key must match the one onCreateView reads the params back with.
     */
    protected static Bundle createArguments(GalleryBaseFragment.GalleryParams params) {
        Bundle args = new Bundle(1);
        args.putSerializable("GALLERY_SHOW_EXTRA_PARAMS", params);
        return args;
    }

    /**
     * Keeps the first min(length, columnCount) slots sorted newest-first by modified time. An
     * older thumbnail that finds no free slot is dropped. The shift pushes the last kept slot
     * out, so at most min(length, columnCount) entries are ever kept.
     */
    private void insertTopThumbnail(Thumbnail[] imageList, Thumbnail thumbnail) {
        int i = 0;
        int limit = Math.min(imageList.length, columnCount);
        while (i < limit) {
            if (imageList[i] == null) {
                imageList[i] = thumbnail;
                break;
            } else if (imageList[i].getModifiedTime() < thumbnail.getModifiedTime()) {
                // Example with limit 4 and modified times [9,7,5,3], inserting 8: slot 0 is newer,
                // and at slot 1 7<8, so slots 1..2 shift to 2..3, 8 goes into slot 1, and 3 drops
                // off, giving [9,8,7,5].
                System.arraycopy(imageList, i, imageList, i + 1, limit - 1 - i);
                imageList[i] = thumbnail;
                break;
            }
            i++;
        }
    }

    private boolean isExcludedPath(Thumbnail thumbnail) {
        for (String path : excludedPaths) {
            // Plain string prefix match on the source path.
            if (thumbnail.getSource().getPath().startsWith(path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment GalleryFoldersFragment.
     */
    public static GalleryFoldersFragment newInstance(GalleryBaseFragment.GalleryParams params) {
        GalleryFoldersFragment fragment = new GalleryFoldersFragment();
        Bundle args = createArguments(params);

        fragment.setArguments(args);
        return fragment;
    }

    private void loadFolders(List<Thumbnail> imageList) {
        // The TreeMap orders the per-name folders by their lowercased name.
        Map<String, MediaFolderData> bucketNameToFolder = new TreeMap<>(
        );
        MediaFolderData cameraFolder = new MediaFolderData(
                getString(R.string.e)
        );
        cameraFolder.isCameraFolder = true;
        // addThumbnails passes this object where addThumbnailToFolder expects cameraFolder, so it
        // counts every thumbnail. The camera entry collects the excluded-path items instead.
        MediaFolderData unknownFolder = createAllFolder(getContext());
        addThumbnails(imageList, bucketNameToFolder, unknownFolder, cameraFolder);
        List<MediaFolderData> folders = new ArrayList<>();
        // The entry for all items comes first, then the camera entry, then named folders in sorted
        // order.
        if (unknownFolder.totalCount > 0) {
            folders.add(unknownFolder);
        }
        // The camera entry is listed only if at least one excluded-path thumbnail added a bucket
        // id to it.
        if (cameraFolder.bucketIds != null && cameraFolder.bucketIds.size() > 0) {
            folders.add(cameraFolder);
        }
        folders.addAll(bucketNameToFolder.values());
        adapter.setData(folders);
    }

    private void addThumbnails(List<Thumbnail> thumbs, Map<String,
            MediaFolderData> bucketNameToFolder, MediaFolderData unknownFolder,
                               MediaFolderData cameraFolder) {
        for (Thumbnail thumb : thumbs) {
            addThumbnailToFolder(thumb, bucketNameToFolder, unknownFolder, cameraFolder);
        }
    }

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        if (!(act instanceof GalleryActivity)) {
            throw new IllegalStateException(act + " must extends GalleryActivity");
        }
        // The same activity serves as both the navigation target for folder taps and the selection
        // source used while grouping.
        callback = (GalleryActivity) act;
        selectionInterface = (GalleryActivity) act;
        initStyleAttributes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        params = (GalleryParams) getArguments().getSerializable("GALLERY_SHOW_EXTRA_PARAMS");
        View root = inflater.inflate(layoutId, container, false);
        setRecyclerView((RecyclerView) root.findViewById(R.id.w));
        adapter = new FoldersAdapter(getActivity());
        // This must come before setAdapter, because RecyclerView rejects changing stable ids once
        // the adapter has registered observers.
        adapter.setHasStableIds(true);
        emptyView = root.findViewById(R.id.j);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), getColumnCount());
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Built from the same layout manager and adapter the RecyclerView uses. onResume registers
        // it with the activity's scroll delegate and onPause removes it.
        bottomBarShowRule = new BaseBrowser.BottomBarShowRule(layoutManager, adapter);
        getRecyclerView().setAccessibilityDelegateCompat(new RecyclerViewAccessibilityDelegate(getRecyclerView()));
        getRecyclerView().setLayoutManager(layoutManager);
        addItemDecorations(getRecyclerView(), layoutManager, adapter);
        getRecyclerView().setAdapter(adapter);

        ToolBarAnimator.InnerScrollListenerDelegate delegate = ((BaseBrowser) getActivity()).getScrollListenerDelegate();
        getRecyclerView().setOnScrollListener(new ToolBarAnimatorImpl.RecyclerViewOnScrollListener(getActivity(), delegate));
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        ((BaseBrowser) getActivity()).getScrollListenerDelegate().removeRule(getShowRule());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            updateActionBar();
        }
        ((BaseBrowser) getActivity()).getScrollListenerDelegate().addRule(getShowRule());
    }

    /**
     * Puts the action bar into folder-list state and tells the activity it is no longer inside a
     * folder. Subclasses can change the home icon through getHomeIcon.
     */
    protected void updateActionBar() {

        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(getHomeIcon());
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(
                R.string.g);

        ((GalleryActivity) getActivity()).setInFolder(false);
    }

    /**
     * Create a folder model to display all thumbnails, not by folder, but all of them together
     */
    public static MediaFolderData createAllFolder(Context context) {
        // Built with the name-only constructor, so its bucketIds start empty.
        return new MediaFolderData(context.getString(R.string.d));
    }

    private ToolBarAnimator.ShowRule getShowRule() {
        return bottomBarShowRule;
    }

    @Override
    protected int getMinItemWidth() {
        return getResources().getDimensionPixelSize(R.dimen.a);
    }

    @Override
    public void onViewClicked() {

    }

    @Nullable
    @Override
    protected View getEmptyView() {
        return emptyView;
    }

    @Nullable
    @Override
    protected Collection<Long> getBucketIds() {
        // Returning null makes the base class load without a bucket selection and use loader id 0.
        return null;
    }

    @Override
    protected void onThumbnailsLoaded(List<Thumbnail> imageList) {
        // Every load result rebuilds all folders from scratch. The base class has already filtered
        // the list and dropped selections whose files are gone.
        loadFolders(imageList);
    }

    @DrawableRes
    protected int getHomeIcon() {
        return R.drawable.e;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
