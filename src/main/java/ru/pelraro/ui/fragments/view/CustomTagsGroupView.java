package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Flowing row of colored tag chips. A chip's close icon removes its tag; with extra tags enabled
 * a tap on a chip opens the tag editor.
 */
public class CustomTagsGroupView extends ChipGroup {

    public interface OnCloseClickListener {
        boolean onCloseClick(String tag);
    }

    public interface OnExtraTagClickListener {
        void onExtraTagClick();
    }

    private boolean extraTagsEnabled;
    @Nullable
    private OnCloseClickListener closeClickListener;
    @Nullable
    private OnExtraTagClickListener extraTagClickListener;

    public CustomTagsGroupView(Context context) {
        super(context);
    }

    public CustomTagsGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExtraTagsEnabled() {
        return extraTagsEnabled;
    }

    public void setExtraTagsEnabled(boolean extraTagsEnabled) {
        this.extraTagsEnabled = extraTagsEnabled;
    }

    @Nullable
    public OnCloseClickListener getCloseClickListener() {
        return closeClickListener;
    }

    public void setCloseClickListener(@Nullable OnCloseClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
    }

    public void setExtraTagClickListener(@Nullable OnExtraTagClickListener extraTagClickListener) {
        this.extraTagClickListener = extraTagClickListener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof Chip) {
            Chip chip = (Chip) child;
            chip.setOnCloseIconClickListener(v -> {
                if (closeClickListener != null && chip.getTag() instanceof String) {
                    closeClickListener.onCloseClick((String) chip.getTag());
                }
            });
            chip.setOnClickListener(v -> {
                if (extraTagsEnabled && extraTagClickListener != null) {
                    extraTagClickListener.onExtraTagClick();
                }
            });
        }
    }
}
