/*
 * Shows the contents of one storage folder as a scrollable list and lets the user pick files for a
 * hosting activity that also acts as the selection and navigation callback. The folder and an
 * optional filter arrive as arguments and are resolved in onCreate. In onCreateView the list is
 * set up and loadFiles fills the shared files list, which the adapter displays by reference. Row
 * clicks and the activity's confirm button change both that list and the selection. The activity
 * must be a FileBrowserActivity whose toolbar animator gets a show rule only while the fragment is
 * resumed.
 */
package ru.pelraro.filemanager;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import ru.velvatra.R;
import ru.pelraro.filemanager.models.FileBrowserMimetypeFactory;
import ru.pelraro.ui.view.CheckableLinearLayout;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.uikit.animation.ToolBarAnimatorImpl;
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.DirectoryUtils;
import ru.pelraro.utils.FileUtils;

@LogConfig(logLevel = Level.V, logTag = "FileBrowserFragment")
public class FileBrowserFragment extends Fragment {

    private static final Log LOG = Log.getLog(FileBrowserFragment.class);

    /**
     * Shown only while files is empty; toggled by updateEmptyView after every load or removal.
     */
    protected View emptyView;

    protected BrowserCallbackInterface<String> callback;
    protected BrowserSelectionInterface<String> selection;
    protected FileAdapter adapter;

    /**
     * Named storage roots; more than one makes "/" a virtual folder that lists the roots
     * themselves instead of a real directory.
     */
    protected final Map<String, File> roots = DirectoryUtils.getStorageDirectories();

    private String currentFolder;

    private int fileLayoutRes;
    private int directoryLayoutRes;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private FileFilter fileFilter;
    /**
     * Starts as an immutable empty list; loadFiles replaces it with a mutable copy that the
     * adapter also holds, so removals here change what the adapter shows.
     */
    private List<File> files = Collections.emptyList();

    private ToolBarAnimator.ShowRule showRule;
    /**
     * When true, the next confirm click selects every available file; each confirm click flips it,
     * so clicks alternate between selecting all and clearing.
     */
    private boolean autoSelect = true;

    /**
     * Bound to the activity's confirm button: clears the selection, reselects all available
     * regular files if autoSelect is set, and drops entries that are no longer available.
     */
    private final View.OnClickListener selectionToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selection.clearSelection();
            List<Integer> positionsToBeRemoved = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                if (FileUtils.isAvailable(file)) {
                    if (file.isFile()) {
                        if (autoSelect && !selection.isSelected(file.getAbsolutePath())) {
                            selection.setItemSelected(file.getAbsolutePath(), true);
                        }
                        adapter.notifyItemChanged(i);
                    }
                } else {
                    // Unavailable entries are only collected here, because removing them during
                    // the forward loop would shift later indices.
                    positionsToBeRemoved.add(i);
                }

            }
            // Removal runs from the highest index down; for positions [1, 3], removing 3 first
            // leaves 1 in place, while removing 1 first would move the old 3 to 2.
            for (int i = positionsToBeRemoved.size() - 1; i >= 0; i--) {
                Integer position = positionsToBeRemoved.get(i);
                // intValue() selects List.remove(int); passing the Integer would call
                // remove(Object) and search for an equal element instead.
                File file = files.remove(position.intValue());
                selection.setItemSelected(file.getAbsolutePath(), false);
                adapter.notifyItemRemoved(position);
            }
            autoSelect = !autoSelect;
            selection.updateSelectionSummary();
            updateEmptyView();
        }
    };

    /**
     * True as soon as one regular file is found, so a folder holding only directories never
     * enables the confirm button.
     */
    private boolean hasFiles(File[] filesInCurrentFolder) {
        for (File file : filesInCurrentFolder) {
            if (file.isFile()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The filter is cast to Serializable to fit in the Bundle, so a non-serializable filter throws
     * ClassCastException here; null is allowed and means no user filter.
     */
    public static FileBrowserFragment newInstance(String folderPath, FileFilter fileFilter) {
        FileBrowserFragment f = new FileBrowserFragment();
        Bundle args = new Bundle();
        args.putString("extra_folder_path", folderPath);
        args.putSerializable("extra_file_filter", (Serializable) fileFilter);
        f.setArguments(args);
        return f;
    }

    /**
     * For an available file, toggles its selection and resets autoSelect so the next confirm click
     * selects all again; a file that has vanished is removed from the list and deselected.
     */
    private void onFileItemClick(File file, int position) {
        String filePath = file.getAbsolutePath();
        if (FileUtils.isAvailable(file)) {
            boolean selected = selection.isSelected(filePath);
            selection.setItemSelected(filePath, !selected);
            autoSelect = true;
            // Rebinds every row, not just the clicked one, so all checked states are redrawn.
            adapter.notifyDataSetChanged();
        } else {
            files.remove(position);
            if (selection.isSelected(filePath)) {
                selection.setItemSelected(filePath, false);
            }
            adapter.notifyItemRemoved(position);
        }
        selection.updateSelectionSummary();
        updateEmptyView();
    }

    private void updateEmptyView() {
        int visibility = files.size() == 0 ? View.VISIBLE : View.GONE;
        emptyView.setVisibility(visibility);
    }

    /**
     * Rebinds all rows once, just before the next frame is drawn; the listener removes itself
     * first so it fires only once, and returning true lets that frame proceed.
     */
    protected void refreshAfterDraw() {
        final View view = getView();
        ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                adapter.notifyDataSetChanged();
                return true;
            }
        });
        ((BaseBrowser) getActivity()).getToolBarAnimator().setupPreDrawListener();
    }

    /**
     * Reads the file and directory row layouts from the theme, falling back to built-in layouts;
     * must run before any view holder is created, since the holders inflate these ids.
     */
    protected void loadStyleAttributes() {
        TypedArray ta = null;
        try {
            ta = getActivity().getTheme().obtainStyledAttributes(null, R.styleable.FileBrowser, 0, 0);
            fileLayoutRes = ta.getResourceId(R.styleable.FileBrowser_fileBrowserFileLayout, R.layout.b);
            directoryLayoutRes = ta.getResourceId(R.styleable.FileBrowser_fileBrowserDirectoryLayout, R.layout.c);
        } finally {
            // The TypedArray is recycled in finally so it is released even if a lookup throws.
            if (ta != null) {
                ta.recycle();
            }
        }
    }

    /**
     * With no path given, several roots start at the virtual "/" and a single root starts at the
     * "sdCard" entry, which must then exist in roots.
     */
    protected void setInitialFolder(String folderPath) {
        if (folderPath == null && roots.size() > 1) {
            currentFolder = "/";
        } else if (folderPath == null) {
            currentFolder = roots.get("sdCard").getAbsolutePath();
        } else {
            currentFolder = folderPath;
        }
    }

    protected void setupRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        layoutManager = new LinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        ItemDecorator itemDecorator = new FileBrowserFragment.ItemDecorator();
        this.recyclerView.addItemDecoration(itemDecorator);
        // Scroll events are passed through the activity's delegate so the toolbar animator can
        // react to list scrolling.
        ToolBarAnimator.InnerScrollListenerDelegate scrollListenerDelegate =
                ((FileBrowserActivity) getActivity()).getScrollListenerDelegate();
        this.recyclerView.setOnScrollListener(
                new ToolBarAnimatorImpl.RecyclerViewOnScrollListener(getActivity(), scrollListenerDelegate));
    }

    /**
     * Loads the files of the current folder and refreshes the list
     */
    protected void loadFiles() {

        // For "/" with a single root, that root's contents are listed directly instead of a list
        // of roots.
        File f;
        if (currentFolder.equalsIgnoreCase("/")) {
            if (roots.size() > 1) {
                // With several roots, the roots themselves become the rows and the method returns
                // without touching files or the confirm button.
                adapter.setData(new ArrayList<File>(roots.values()));
                return;
            } else {
                f = roots.get("sdCard");
            }
        } else {
            f = new File(currentFolder);
        }

        // listFiles returns null when the folder cannot be read or is not a directory; the
        // combined filter applies the default rule before the user filter.
        File[] filesInCurrentFolder = f.listFiles(
                new BrowserFileFilter(fileFilter, getDefaultFilter()));
        if (filesInCurrentFolder != null && filesInCurrentFolder.length != 0) {
            Arrays.sort(filesInCurrentFolder, getFileComparator());
            // Copied into an ArrayList because Arrays.asList is fixed-size and the click handlers
            // remove entries from this list.
            files = new ArrayList<>(Arrays.asList(filesInCurrentFolder));
            adapter.setData(files);
            boolean isSelectionUnlimited = ((BaseBrowser) getActivity()).isSelectionUnlimited();
            // Confirm is enabled only when the folder has at least one regular file and the
            // activity allows unlimited selection.
            boolean enabled = hasFiles(filesInCurrentFolder) && isSelectionUnlimited;
            selection.setConfirmEnabled(enabled);
        } else {
            selection.setConfirmEnabled(false);
        }
        updateEmptyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity serves as both the navigation callback and the selection holder, so any
        // other host is rejected before either field is used.
        if (activity instanceof FileBrowserActivity) {
            FileBrowserActivity browserActivity = (FileBrowserActivity) activity;
            callback = browserActivity;
            selection = browserActivity;
        } else {
            throw new IllegalStateException(activity + " must extends GalleryActivity");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            currentFolder = savedInstanceState.getString("current_folder");
        }
        if (getArguments() != null) {
            setInitialFolder(getArguments().getString("extra_folder_path"));
            fileFilter = (FileFilter) getArguments().getSerializable("extra_file_filter");
        } else {
            setInitialFolder(null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((FileBrowserActivity) getActivity()).setSelectedFolder(currentFolder);
        // Order matters: style attributes are loaded before the adapter can inflate rows, and
        // initShowRule needs both layoutManager and adapter.
        View view = inflater.inflate(R.layout.d, container, false);
        loadStyleAttributes();
        setupRecyclerView((RecyclerView) view.findViewById(R.id.w));
        emptyView = view.findViewById(R.id.d);

        // The adapter starts empty; loadFiles supplies the real data at the end of this method.
        adapter = new FileAdapter(getActivity(), Collections.<File>emptyList());

        recyclerView.setAdapter(adapter);
        if (savedInstanceState != null) {
            // Restores the first visible row saved in onSaveInstanceState; the key is spelled the
            // same in both places.
            int firstVisiblePosition = savedInstanceState.getInt("first_visibile_position");
            layoutManager.scrollToPosition(firstVisiblePosition);
        }
        initShowRule();

        // Selection summary is refreshed before loading so the activity's state matches the
        // current selection from the start.
        selection.setConfirmClickListener(selectionToggleListener);
        selection.updateSelectionSummary();

        loadFiles();

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        ((FileBrowserActivity) getActivity()).getScrollListenerDelegate().removeRule(getShowRule());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows are redrawn on resume so their checked states reflect any selection changes made
        // while the fragment was paused.
        refreshAfterDraw();
        ((FileBrowserActivity) getActivity()).getScrollListenerDelegate().addRule(getShowRule());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("current_folder", currentFolder);
        outState.putInt("first_visibile_position",
                layoutManager.findFirstVisibleItemPosition());
    }

    private ToolBarAnimator.ShowRule getShowRule() {
        return this.showRule;
    }

    /**
     * Hides zero-length files by default; subclasses can override to change what is listed before
     * the user filter applies.
     */
    protected FileFilter getDefaultFilter() {
        return BrowserFileFilter.NON_EMPTY;
    }

    /**
     * Puts directories before files, and within each group orders by File.compareTo; for example,
     * directory "b" comes before file "a.txt".
     */
    protected Comparator<File> getFileComparator() {
        return new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                if (f1.isDirectory() && !f2.isDirectory()) {
                    return -1;
                }

                if (!f1.isDirectory() && f2.isDirectory()) {
                    return 1;
                }

                return f1.compareTo(f2);
            }
        };
    }

    /**
     * Used as the first row's top offset so it is not hidden under the toolbar.
     */
    protected int getTopPadding() {
        return ((FileBrowserActivity) getActivity()).getToolbarHeight();
    }

    /**
     * Used as the last row's bottom offset so the list can scroll its last entry clear of the
     * bottom content.
     */
    protected int getBottomPadding() {
        return ((FileBrowserActivity) getActivity()).getContentHeight();
    }

    /**
     * The rule reads the layout manager and adapter to decide when the bottom bar is shown; it is
     * registered with the scroll delegate in onResume.
     */
    protected void initShowRule() {
        this.showRule = new BaseBrowser.BottomBarShowRule(layoutManager, adapter);
    }

    /**
     * Navigation is left to the activity, which receives the absolute path of the tapped
     * directory.
     */
    protected void openDirectory(File directory) {
        callback.navigateTo(directory.getAbsolutePath());
    }

    /**
     * Combines a required default filter with an optional user filter; an entry is listed only if
     * both accept it.
     */
    private static class BrowserFileFilter implements FileFilter {
        static final FileFilter ACCEPT_ALL = new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return true;
            }
        };

        static final FileFilter NON_EMPTY = new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                // Directories always pass; files need a length above zero, and File.length()
                // returns 0 for a missing file, so those are hidden too.
                return pathname.isDirectory() || pathname.length() > 0;
            }
        };
        private FileFilter userFilter;
        private FileFilter defaultFilter;

        BrowserFileFilter(@Nullable FileFilter userFilter, @NonNull FileFilter defaultFilter) {
            // A null user filter becomes ACCEPT_ALL, so accept never has to check for null.
            this.userFilter = userFilter != null ? userFilter : ACCEPT_ALL;
            this.defaultFilter = defaultFilter;
        }

        @Override
        public boolean accept(File pathname) {
            // The default filter runs first, so the user filter never sees entries the default one
            // rejects.
            boolean accept = defaultFilter.accept(pathname);
            if (!accept) {
                return accept;
            }
            return userFilter.accept(pathname);
        }
    }

    /**
     * Adds the toolbar height above the first row and the bottom padding below the last row; other
     * rows get no offset.
     */
    private class ItemDecorator extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // A single-row list matches the first-item check, so it gets only the top offset.
            if (isFirstItem(view, parent)) {
                outRect.top = getTopPadding();
                outRect.bottom = 0;
            } else if (isLastItem(view, parent)) {
                outRect.top = 0;
                outRect.bottom = getBottomPadding();
            }
        }

        private boolean isFirstItem(@NotNull View view, @NotNull RecyclerView parent) {
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
            // The adapter position is -1 (NO_POSITION) while a row is being removed, so such a row
            // matches neither the first nor the last check.
            int adapterPosition = viewHolder.getAdapterPosition();
            return adapterPosition == 0;
        }

        private boolean isLastItem(@NotNull View view, @NotNull RecyclerView parent) {
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
            int adapterPosition = viewHolder.getAdapterPosition();
            return adapterPosition == parent.getAdapter().getItemCount() - 1;
        }
    }

    @LogConfig(logLevel = Level.V, logTag = "FileListCursorAdapter")
    protected class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Formatted with the device's default locale, for example "05 Mar 2021, 14:07".
         */
        protected final SimpleDateFormat dateFormat = new SimpleDateFormat(
                "dd MMM yyyy, HH:mm");
        /**
         * After setData(files) this is the same list object as the fragment's files, so the
         * fragment removes entries here and notifies the adapter.
         */
        protected List<File> items;
        protected LayoutInflater inflater;
        private FileBrowserMimetypeFactory mimetypeFactory;
        private Context context;

        public FileAdapter(Context context, List<File> data) {
            setData(data);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mimetypeFactory = new FileBrowserMimetypeFactory();
            this.context = context;
        }

        private boolean isSelected(int position) {
            File file = getItem(position);
            return selection.isSelected(file.getAbsolutePath());
        }

        private void bindDirectoryViewHolder(DirectoryViewHolder directoryViewHolder, int position) {
            File directory = getItem(position);
            directoryViewHolder.directory = directory;
            directoryViewHolder.nameView.setText(directory.getName());
        }

        private void bindFileViewHolder(FileViewHolder fileViewHolder, int position) {
            File file = getItem(position);
            // lastModified() is 0 for an unreadable file, which formats as the epoch date.
            String date = dateFormat.format(file.lastModified());
            fileViewHolder.file = file;
            fileViewHolder.nameView.setText(file.getName());
            fileViewHolder.detailsView.setText(FileUtils.formatFileSize(context, file.length()) + ", " + date);
            bindIcon(fileViewHolder.icon, file);
            boolean selected = isSelected(position);
            fileViewHolder.icon.setChecked(selected);
            fileViewHolder.container.setSelected(selected);
            ((CheckableLinearLayout) fileViewHolder.itemView).setChecked(selected);
        }

        /**
         * Picks an icon from the extension including its dot, e.g. "photo.jpg" gives ".jpg"; names
         * with no dot or only a leading dot, such as ".nomedia", get the default icon.
         */
        private void bindIcon(ImageView icon, File file) {
            int index = file.getName().lastIndexOf(".");
            if (index > 0) {
                String extension = file.getName().substring(index);
                icon.setImageResource(mimetypeFactory.getFileType(extension, context).getResId());
            } else {
                icon.setImageResource(R.drawable.t);
            }
        }

        /**
         * Returns null instead of throwing when the position is past the end or no data is set.
         */
        public File getItem(int position) {
            if (items == null || items.size() <= position) {
                return null;
            }

            return items.get(position);
        }

        /**
         * Uses the File's hash as the id and returns 0 for out-of-range positions.
         */
        @Override
        public long getItemId(int position) {
            if (items == null || items.size() <= position) {
                return 0;
            }

            return items.get(position).hashCode();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // View types match getItemViewType: 0 binds a file row, 1 a directory row.
            switch (holder.getItemViewType()) {
                case 0:
                    bindFileViewHolder((FileViewHolder) holder, position);
                    break;
                case 1:
                    bindDirectoryViewHolder((DirectoryViewHolder) holder, position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    return new FileViewHolder(parent);
                case 1:
                    return new DirectoryViewHolder(parent);
                default:
                    return null;
            }
        }

        /**
         * Replaces the list by reference, without copying, and redraws every row.
         */
        public void setData(List<File> data) {
            items = data;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        // 1 for directories, 0 for files
        @Override
        public int getItemViewType(int position) {
            if (items.get(position).isDirectory()) {
                return 1;
            } else {
                return 0;
            }
        }

        /**
         * File row whose icon, background and container all show the checked state; a tap toggles
         * that file's selection.
         */
        private class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            File file;
            CheckableImageView icon;
            TextView nameView;
            TextView detailsView;
            View container;

            public FileViewHolder(ViewGroup parent) {
                super(inflater.inflate(fileLayoutRes, parent, false));
                itemView.setOnClickListener(this);
                container = itemView.findViewById(R.id.x);
                icon = (CheckableImageView) itemView.findViewById(R.id.l);
                nameView = (TextView) itemView.findViewById(R.id.v);
                detailsView = (TextView) itemView.findViewById(R.id.B);
            }

            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                // A holder whose row is being removed or laid out has no position, so the tap is
                // ignored rather than passed with -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                onFileItemClick(file, position);
            }
        }

        /**
         * Directory row that shows only the name and navigates into the directory when tapped.
         */
        protected class DirectoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            File directory;
            ImageView icon;

            TextView nameView;

            public DirectoryViewHolder(ViewGroup parent) {
                super(inflater.inflate(directoryLayoutRes, parent, false));
                itemView.setOnClickListener(this);
                icon = (ImageView) itemView.findViewById(R.id.g);
                nameView = (TextView) itemView.findViewById(R.id.h);
            }

            @Override
            public void onClick(View v) {
                // The directory is the one stored at the most recent bind, so a recycled holder
                // opens the folder it currently shows.
                openDirectory(directory);
            }
        }
    }
}
