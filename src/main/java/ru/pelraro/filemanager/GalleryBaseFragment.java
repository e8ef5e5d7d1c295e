package ru.pelraro.filemanager;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;

import ru.pelraro.filemanager.thumbsource.ThumbnailSource;
import ru.pelraro.filemanager.thumbsource.ThumbnailSourceFactory;

/**
 * Base of the gallery screens: a grid of thumbnails whose cell size follows the screen width.
 */
public abstract class GalleryBaseFragment extends Fragment {

    /** What the gallery shows; passed in the arguments under GALLERY_SHOW_EXTRA_PARAMS. */
    public static class GalleryParams implements Serializable {
        private final boolean showVideo;
        private final boolean showImages;

        public GalleryParams(boolean showVideo, boolean showImages) {
            this.showVideo = showVideo;
            this.showImages = showImages;
        }

        public boolean isShowVideo() {
            return showVideo;
        }

        public boolean isShowImages() {
            return showImages;
        }
    }

    protected GalleryParams params;

    private RecyclerView recyclerView;

    private BrokenResourceProvider brokenResourceProvider;

    /** Narrowest a grid cell may be, in pixels. */
    protected abstract int getMinItemWidth();

    public abstract void onViewClicked();

    /**
     * Back was pressed while this page is shown; the folders page closes the browser.
     */
    public void goBack() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    protected void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    protected ThumbnailSource getThumbnailSource() {
        return ThumbnailSourceFactory.create(getContext());
    }

    protected int getColumnCount() {
        return Math.max(1, getDisplayMetrics().widthPixels / Math.max(1, getMinItemWidth()));
    }

    protected int getCellSize() {
        return getDisplayMetrics().widthPixels / getColumnCount();
    }

    /** Rows on one screen, a partly visible one included. */
    protected int getRowCount() {
        return getDisplayMetrics().heightPixels / Math.max(1, getCellSize()) + 1;
    }

    /** How many thumbnails the cache keeps for the given number of cells. */
    protected long getCacheLimit(int cells) {
        return Math.max(cells, 0);
    }

    protected void addItemDecorations(RecyclerView recyclerView, GridLayoutManager layoutManager,
                                      RecyclerView.Adapter<?> adapter) {
        layoutManager.setSpanCount(getColumnCount());
    }

    protected BrokenResourceProvider getBrokenResourceProvider() {
        if (brokenResourceProvider == null) {
            brokenResourceProvider = new BrokenResourceProvider() {
                @Override
                public Drawable getBrokenImageIcon() {
                    return new ColorDrawable(Color.LTGRAY);
                }

                @Override
                public Drawable getBrokenFolderIcon() {
                    return new ColorDrawable(Color.TRANSPARENT);
                }

                @Override
                public Drawable getBrokenLinkIcon() {
                    return new ColorDrawable(Color.DKGRAY);
                }

                @Override
                public Drawable getBrokenFileIcon() {
                    return new ColorDrawable(Color.TRANSPARENT);
                }
            };
        }
        return brokenResourceProvider;
    }

    private DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }
}
