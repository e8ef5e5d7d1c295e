/*
 * A LinearLayout that limits its width on wide screens. When the offered width is greater than the
 * max_screen_width_for_match_parent_footer dimension, it measures itself at exactly
 * footer_card_width. Otherwise it measures with the specs it was given.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.fly.app.mail.R;

public class BoundedLinearLayout extends LinearLayout {

    public BoundedLinearLayout(Context context) {
        super(context);
    }

    public BoundedLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int maxWidthFooter = getContext().getResources().getDimensionPixelSize(R.dimen.max_screen_width_for_match_parent_footer);
        // MeasureSpec.getSize ignores the mode, so an UNSPECIFIED spec of size 0 takes the normal
        // path.
        if (measuredWidth > maxWidthFooter) {
            int footerWidth = getContext().getResources().getDimensionPixelSize(R.dimen.footer_card_width);
            super.onMeasure(MeasureSpec.makeMeasureSpec(footerWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
