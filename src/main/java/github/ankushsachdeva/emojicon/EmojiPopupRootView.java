/*
 * Abstract emoji picker view. Subclasses supply the root, page and dot layouts and the group
 * icons. setEmojis fills a ViewPager with one GridView page per group and a row holding one dot
 * button per group plus a backspace button. Emoji clicks travel from each page's EmojiAdapter to
 * onEmojiClicked and on to the registered listener. Selecting a page marks its dot, calls update
 * on the page adapter when it is Updatable, and tells the page listener. The image loader is
 * handed to adapters when their pages are created, so pages built before setImageLoader keep the
 * old loader.
 */
package github.ankushsachdeva.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

abstract class EmojiPopupRootView<EMOJI, T extends EmojiGroup<EMOJI>> extends RelativeLayout implements ViewPager.OnPageChangeListener, EmojiAdapter.OnEmojiClickedListener<EMOJI> {
    @Nullable
    private OnEmojiconClickedListener<EMOJI> emojiClickListener;
    @Nullable
    private OnBackspaceClickedListener backspaceListener;
    @Nullable
    private OnPageChangedListener pageChangedListener;

    /**
     * Read by EmojisPagerAdapter when it builds each page; changing it does not reach pages that
     * are already built.
     */
    private EmojiImageLoader imageLoader;

    private LinearLayout dotsContainer;
    /**
     * One dot per group, with index matching the page index; created by setupDots.
     */
    private ImageView[] dotViews;

    private ViewPager viewPager;

    public EmojiPopupRootView(Context context) {
        this(context, null);
    }

    public EmojiPopupRootView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiPopupRootView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The root layout must contain views with the ids emojis_pager and dots_container, which
        // are looked up right after inflation.
        LayoutInflater.from(context).inflate(getRootLayoutId(), this);

        viewPager = findViewById(R.id.emojis_pager);
        viewPager.setOnPageChangeListener(this);

        dotsContainer = findViewById(R.id.dots_container);
    }

    protected abstract int getDotLayoutId();

    protected abstract int getRootLayoutId();

    protected abstract int getPageLayoutId();

    protected abstract void bindGroupIcon(T group, ImageView pageButton);

    /**
     * Dot i switches the pager to page i; copying i into page gives the anonymous listener a fixed
     * value for each iteration.
     */
    private void setupDots(List<T> sections) {
        dotViews = new ImageView[sections.size()];
        for (int i = 0; i < sections.size(); i++) {
            dotViews[i] = createDotButton(dotsContainer);
            bindGroupIcon(sections.get(i), dotViews[i]);
            final int page = i;
            dotViews[i].setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);

                }
            });
        }

        // Added after all the dots, so backspace ends the row; its touch listener wraps the click
        // that forwards to the backspace listener.
        View backspace = createBackspaceButton(dotsContainer);
        backspace.setOnTouchListener(new RepeatTouchListener(1000, 50, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backspaceListener != null) {
                    backspaceListener.onBackspaceClicked(v);
                }
            }
        }));
    }

    @Override
    public void onEmojiClicked(EMOJI emoji) {
        if (emojiClickListener != null) {
            emojiClickListener.onEmojiconClicked(emoji);
        }
    }

    public EmojiImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(EmojiImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    protected View createBackspaceButton(LinearLayout dotsContainer) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.backspace_divider, dotsContainer);
        view = LayoutInflater.from(getContext()).inflate(R.layout.backspace_button, dotsContainer, false);
        ((ImageView) view).setImageDrawable(getContext().getResources().getDrawable(R.drawable.backspace_icon));
        dotsContainer.addView(view);
        return view;
    }

    protected ImageButton createDotButton(LinearLayout dotsContainer) {
        // Inflated without attaching so that the ImageButton itself, not the container, is
        // returned, then added explicitly.
        ImageButton imageButton = (ImageButton) LayoutInflater.from(getContext()).inflate(getDotLayoutId(), dotsContainer, false);
        dotsContainer.addView(imageButton);
        return imageButton;
    }

    public void setOnEmojiconClickedListener(@Nullable OnEmojiconClickedListener<EMOJI> listener) {
        emojiClickListener = listener;
    }

    public void setOnBackspaceClickedListener(@Nullable OnBackspaceClickedListener listener) {
        backspaceListener = listener;
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        pageChangedListener = listener;
    }

    /**
     * Sets the adapter first, then the dots; dotViews must exist before onPageSelected runs.
     */
    public void setEmojis(List<T> sections) {
        viewPager.setAdapter(new EmojisPagerAdapter(sections));
        setupDots(sections);
    }

    public interface OnPageChangedListener {
        void onPageChanged(int page);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Needs setEmojis to have run, since dotViews and the pager adapter are set there.
        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i].setSelected(i == position ? true : false);
        }

        // Null when that page is not currently instantiated; instanceof is then false and no
        // update happens.
        EmojiAdapter adapter = ((EmojisPagerAdapter) viewPager.getAdapter()).getAdapterAt(position);
        if (adapter instanceof Updatable) {
            ((Updatable) adapter).update();
        }

        if (pageChangedListener != null) {
            pageChangedListener.onPageChanged(position);
        }
    }

    /**
     * ViewPager fires onPageSelected only when the page changes, so reselecting the current page
     * calls it directly; for example, setPage(0) right after setEmojis still updates the dots and
     * the listener.
     */
    public void setPage(int index) {
        if (index == viewPager.getCurrentItem()) {
            onPageSelected(index);
        } else {
            viewPager.setCurrentItem(index);
        }
    }

    private class EmojisPagerAdapter extends PagerAdapter {

        /**
         * Live adapters keyed by group index; entries are dropped in destroyItem, so only pages
         * the pager still holds are found.
         */
        private final SparseArray<EmojiAdapter<EMOJI, ?>> adapters = new SparseArray<>();
        private final List<T> groups;

        public EmojisPagerAdapter(List<T> emojis) {
            groups = emojis;
        }

        @Override
        public GridView instantiateItem(ViewGroup container, int groupIndex) {
            GridView mGridView = (GridView) LayoutInflater.from(getContext()).inflate(getPageLayoutId(), container, false);
            container.addView(mGridView);
            // A new adapter per instantiation, given the current image loader and this view as its
            // click listener.
            EmojiAdapter adapter = groups.get(groupIndex).createAdapter(getContext());
            adapter.setImageLoader(imageLoader);
            mGridView.setAdapter(adapter);
            adapter.setOnEmojiClickedListener(EmojiPopupRootView.this);

            adapters.put(groupIndex, adapter);
            return mGridView;
        }

        @Override
        public void destroyItem(ViewGroup container, int groupIndex, Object object) {
            container.removeView((View) object);
            adapters.remove(groupIndex);
        }

        public EmojiAdapter getAdapterAt(int pos) {
            return adapters.get(pos);
        }

        @Override
        public int getCount() {
            return groups.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the GridView itself as the page key, so an identity
            // comparison is enough.
            return obj == view;
        }
    }
}
