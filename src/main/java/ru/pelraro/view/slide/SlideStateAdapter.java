package ru.pelraro.view.slide;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Supplies the slides of a {@link SlideStackView} as fragments, and saves and restores their state,
 * like the pager adapter it extends; each slide also has an offset and a background.
 */
public abstract class SlideStateAdapter extends FragmentStatePagerAdapter {

    protected SlideStateAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /** Adds the slide's fragment to the container (inside startUpdate / finishUpdate). */
    public Object instantiateSlide(ViewGroup container, int position, boolean attach) {
        return instantiateItem(container, position);
    }

    /** The slide's left offset in pixels inside the stack. */
    public int getSlideOffset(int position) {
        return 0;
    }

    /** The background drawn behind the slide, null for none. */
    public Drawable getSlideBackground(int position) {
        return null;
    }
}
