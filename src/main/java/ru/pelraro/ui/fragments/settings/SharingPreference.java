package ru.pelraro.ui.fragments.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * "Tell your friends" preference; its round share buttons (apps, SMS, e-mail) are also used on
 * the registration share screen through {@link #createButtonDrawable(Context, ShareButtons)}.
 */
public class SharingPreference extends Preference {

    public enum ShareButtons {
        APPS(0xFF168DE2),
        SMS(0xFF4CAF50),
        EMAIL(0xFFFF9E00);

        private final int color;

        ShareButtons(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }

    public SharingPreference(Context context) {
        super(context);
    }

    public SharingPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SharingPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A plain round button of the button's colour, 48dp across. */
    public static Drawable createButtonDrawable(Context context, ShareButtons button) {
        int size = Math.round(48 * context.getResources().getDisplayMetrics().density);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(button.getColor());
        drawable.setSize(size, size);
        return drawable;
    }
}
