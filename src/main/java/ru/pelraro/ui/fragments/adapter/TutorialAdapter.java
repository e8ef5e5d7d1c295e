/*
 * Feeds a ViewPager with tutorial pages, one per constant of the private Tutorial enum. Each
 * constant pairs a text resource with a drawable resource. getItem builds a new
 * TutorialPageFragment and passes both ids in its argument bundle. The enum's declaration order is
 * the page order.
 */
package ru.pelraro.ui.fragments.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fly.app.mail.R;

import ru.pelraro.ui.fragments.tutorial.TutorialPageFragment;

public class TutorialAdapter extends FragmentPagerAdapter {

    private enum Tutorial {
        SECURITY(R.string.tutorial_security, R.drawable.tutorial_security),
        BIG_SIZE(R.string.tutorial_big_size, R.drawable.tutorial_big_size),
        MOBILE_ONLY(R.string.tutorial_mobile_only, R.drawable.tutorial_mobile_only);

        private final int mStringResId;
        private final int mDrawableResId;

        Tutorial(int stringResId, int drawableResId) {
            this.mStringResId = stringResId;
            this.mDrawableResId = drawableResId;
        }
    }

    public TutorialAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        final TutorialPageFragment fragment = new TutorialPageFragment();
        // The position indexes straight into values(), so a position outside 0 to count minus 1
        // throws ArrayIndexOutOfBoundsException.
        final Tutorial tutorial = Tutorial.values()[position];

        Bundle args = new Bundle();
        // The two ids travel as ints under the keys "param_string" and "param_drawable".
        args.putInt("param_string", tutorial.mStringResId);
        args.putInt("param_drawable", tutorial.mDrawableResId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getCount() {
        // The page count is the number of enum constants, which is three.
        return Tutorial.values().length;
    }
}
