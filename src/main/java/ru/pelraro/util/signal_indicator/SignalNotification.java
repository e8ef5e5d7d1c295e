package ru.pelraro.util.signal_indicator;

import androidx.annotation.DrawableRes;

/**
 * What the connection quality notification shows: its id, icon, text and title.
 */
public class SignalNotification {
    private final int id;
    @DrawableRes
    private final int iconResId;
    private final String text;
    private final String title;

    public SignalNotification(int id, @DrawableRes int iconResId, String text, String title) {
        this.id = id;
        this.iconResId = iconResId;
        this.text = text;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    @DrawableRes
    public int getIconResId() {
        return iconResId;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }
}
