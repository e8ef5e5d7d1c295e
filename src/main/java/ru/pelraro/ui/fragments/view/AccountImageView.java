/*
 * Round image view that tints itself from a color state list read from XML and adds a custom
 * highlighted drawable state. setHighlighted changes the flag and refreshes drawable state;
 * onCreateDrawableState then adds the attribute hightlighted, and refreshDrawableState picks the
 * matching tint color and applies it as a color filter. The view also keeps weak references to the
 * last transition drawable or bitmap the superclass reports, and setting one clears the other.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;

import ru.pelraro.imageloader.RoundedImageView;
import ru.pelraro.imageloader.TransitionRoundDrawable;
import ru.pelraro.mailapp.R;

public class AccountImageView extends RoundedImageView {

    /**
     * Null when the styleable carries no color list at index 0, or before readAttributes runs,
     * since the superclass constructor finishes first; refreshDrawableState then skips tinting.
     */
    private ColorStateList tintColors;

    @Nullable
    private WeakReference<TransitionRoundDrawable> drawableRef;
    @Nullable
    private WeakReference<Bitmap> bitmapRef;

    private boolean highlighted = false;

    public AccountImageView(Context context) {
        this(context, null);
    }

    public AccountImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    @Override
    protected void onTransitionDrawableSet(TransitionRoundDrawable drawable) {
        super.onTransitionDrawableSet(drawable);
        // The old reference is cleared before it is replaced, and the bitmap reference is cleared
        // too, so only the newest image source stays referenced.
        if (drawableRef != null) {
            drawableRef.clear();
        }
        drawableRef = new WeakReference<>(drawable);
        if (bitmapRef != null) {
            bitmapRef.clear();
        }
    }

    public void setHighlighted(boolean value) {
        // Refreshing only on an actual change avoids rebuilding drawable state and the color
        // filter for repeated calls with the same value.
        if (highlighted != value) {
            highlighted = value;
            refreshDrawableState();
        }
    }

    public void readAttributes(AttributeSet attributeSet) {
        final TypedArray typedArray = getContext()
                .obtainStyledAttributes(attributeSet, R.styleable.b);
        if (typedArray != null) {
            tintColors = typedArray.getColorStateList(0);
            typedArray.recycle();
        }
    }

    @Override
    public int[] onCreateDrawableState(final int extraSpace) {
        // One extra slot is requested so mergeDrawableStates has room for the highlighted
        // attribute without growing the array.
        final int[] superState = super.onCreateDrawableState(extraSpace + /* Must be adjusted with highlighted */1);
        if (highlighted) {
            ImageView.mergeDrawableStates(superState, new int[]{com.fly.app.mail.R.attr.hightlighted});
        }
        return superState;
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        if (tintColors == null) {
            return;
        }

        // Without the tint attribute no tint is applied; when no state matches, the tint is
        // transparent, so no tint is applied.
        final int tintColor = tintColors.getColorForState(getDrawableState(),
                                                          ContextCompat.getColor(getContext(),
                                                                                 android.R.color.transparent));
        // SRC_ATOP paints the tint only where the image already has pixels, keeping its
        // transparent areas transparent.
        setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP));
    }

    @Override
    protected void onBitmapSet(Bitmap bitmap) {
        super.onBitmapSet(bitmap);
        if (bitmapRef != null) {
            bitmapRef.clear();
        }
        bitmapRef = new WeakReference<>(bitmap);
        if (drawableRef != null) {
            drawableRef.clear();
        }
    }
}
