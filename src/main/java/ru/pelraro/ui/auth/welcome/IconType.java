/*
 * Lists the welcome-screen icons. Each one pairs a drawable resource with a flag that tells the
 * fragment whether to draw a colored background and a white arc behind the icon. The presenter
 * takes the chosen value from the app configuration.
 */
package ru.pelraro.ui.auth.welcome;

import androidx.annotation.DrawableRes;

import com.fly.app.mail.R;

public enum IconType {
    SMALL_MOBILE(R.drawable.welcome_small_mobile_icon, false),
    BIG_MOBILE(R.drawable.welcome_big_mobile_icon, false),
    MESSAGES_FOCUS(R.drawable.welcome_messages_focus_icon, false),
    MESSAGES_OUT_FOCUS(R.drawable.welcome_messages_out_focus_icon, false),
    MESSAGES_FOCUS_WITH_BG(R.drawable.welcome_messages_focus_icon_with_bg, true),
    /**
     * Only the two WITH_BG entries set the background flag to true.
     */
    MESSAGES_OUT_FOCUS_WITH_BG(R.drawable.welcome_messages_out_focus_icon_with_bg, true),;

    @DrawableRes
    private final int mResId;
    private final boolean mIsNeedContainerIconBg;

    IconType(@DrawableRes int resId, boolean isNeedContainerIconBg) {
        mResId = resId;
        mIsNeedContainerIconBg = isNeedContainerIconBg;
    }

    @DrawableRes
    public int getResId() {
        return mResId;
    }

    public boolean isNeedContainerIconBg() {
        return mIsNeedContainerIconBg;
    }
}
