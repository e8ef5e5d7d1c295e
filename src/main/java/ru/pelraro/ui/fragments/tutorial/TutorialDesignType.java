/*
 * Three designs for the quick actions swipe hint. Each pairs a dimension resource for how far the
 * row shifts left with a scroll animation duration. Both middle variants use the big translation
 * and 1500; the small one uses the middle translation and 700.
 */
package ru.pelraro.ui.fragments.tutorial;

import android.content.Context;

import androidx.annotation.DimenRes;

import com.fly.app.mail.R;

public enum TutorialDesignType {

    MIDDLE_SWIPE_WITH_BACKGROUND(R.dimen.quick_action_tutorial_big_translate, 1500),
    MIDDLE_SWIPE_WITHOUT_BACKGROUND(R.dimen.quick_action_tutorial_big_translate, 1500),
    SMALL_SWIPE_WITH_BACKGROUND(R.dimen.quick_action_tutorial_middle_translate, 700);

    @DimenRes
    private final int mTranslateToLeftResId;
    private final int mAnimQuickActionViewScrollDuration;

    TutorialDesignType(@DimenRes int translateToLeftResId, int animQuickActionViewScrollDuration) {
        mTranslateToLeftResId = translateToLeftResId;
        mAnimQuickActionViewScrollDuration = animQuickActionViewScrollDuration;
    }

    public int getAnimQuickActionViewScrollDuration() {
        return mAnimQuickActionViewScrollDuration;
    }

    /**
     * Resolves the resource to a pixel offset through the given context, so the distance follows
     * the device's screen density.
     */
    public int getTranslateToLeft(Context context) {
        return context.getResources().getDimensionPixelOffset(mTranslateToLeftResId);
    }

    public boolean isMiddleSwipe() {
        // True for both MIDDLE variants, whereas isWithoutBackground is true only for
        // MIDDLE_SWIPE_WITHOUT_BACKGROUND.
        return this == MIDDLE_SWIPE_WITH_BACKGROUND || this == MIDDLE_SWIPE_WITHOUT_BACKGROUND;
    }

    public boolean isWithoutBackground() {
        return this == MIDDLE_SWIPE_WITHOUT_BACKGROUND;
    }
}
