/*
 * Holds the settings for one snackbar in a mutable object whose setters return this so calls can
 * be chained, and the updaters read them back through the getters. Duration and the indefinite
 * marker share one int: -1 means no timeout, and SnackbarUpdaterImpl uses that to put a request in
 * its permanent slot rather than its transient one. equals and hashCode cover the same fields, so
 * params are found in queues and compared by value.
 */
package ru.pelraro.snackbar;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SnackbarParams {

    private View.OnClickListener actionListener;
    private String actionText;
    private String message;
    private Integer messageResId;
    /**
     * Default time on screen. setIndefinite overwrites it with -1, and setDuration(-1) has the
     * same effect, because hasDuration checks only for that value.
     */
    private int duration = 1500;
    /**
     * Starts as the shared no-op callback, so getCallback need not return null. equals and
     * hashCode call this field directly, so it must never be set to null.
     */
    private SnackbarUpdater.SnackbarCallback callback = DoNothingSnackbarCallback.getInstance();
    private TextAlignment textAlignment = TextAlignment.DEFAULT;
    @DrawableRes
    @Nullable
    private Integer iconResId;
    @Nullable
    private Drawable icon;
    private View customView;
    private View.OnClickListener contentClickListener;
    private boolean persistent = false;
    private boolean cancelable = false;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SnackbarParams that = (SnackbarParams) o;

        if (duration != that.duration) return false;
        if (persistent != that.persistent) return false;
        // A message that was never set compares as null. messageResId and textAlignment are
        // not compared, so two params that differ only in those are equal.
        if (!java.util.Objects.equals(message, that.message)) return false;
        if (!java.util.Objects.equals(actionText, that.actionText))
            return false;
        if (!java.util.Objects.equals(actionListener, that.actionListener))
            return false;
        if (!callback.equals(that.callback)) return false;
        if (cancelable != that.cancelable) return false;
        if (!java.util.Objects.equals(iconResId, that.iconResId)) return false;
        if (!java.util.Objects.equals(icon, that.icon)) return false;
        if (!java.util.Objects.equals(customView, that.customView))
            return false;
        return java.util.Objects.equals(contentClickListener, that.contentClickListener);
    }

    @Override
    public int hashCode() {
        // Uses the standard 31-multiplier hash over exactly the fields that equals compares, so
        // equal params always hash alike. iconResId adds its int value directly.
        int result = duration;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (actionText != null ? actionText.hashCode() : 0);
        result = 31 * result + (actionListener != null ? actionListener.hashCode() : 0);
        result = 31 * result + callback.hashCode();
        result = 31 * result + (contentClickListener != null ? contentClickListener.hashCode() : 0);
        result = 31 * result + (persistent ? 1 : 0);
        result = 31 * result + (cancelable ? 1 : 0);
        result = 31 * result + (iconResId != null ? iconResId : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (customView != null ? customView.hashCode() : 0);
        return result;
    }

    public SnackbarParams setAction(String text, View.OnClickListener listener) {
        this.actionText = text;
        this.actionListener = listener;
        return this;
    }

    public SnackbarParams setMessage(String message) {
        this.message = message;
        // Plain setMessage resets an earlier centered alignment. To keep a custom alignment, call
        // setMessageAligned after setMessage, not before it.
        this.textAlignment = TextAlignment.DEFAULT;
        return this;
    }

    public SnackbarParams setMessageAligned(String message, TextAlignment alignment) {
        this.message = message;
        this.textAlignment = alignment;
        return this;
    }

    public View.OnClickListener getActionListener() {
        return actionListener;
    }

    public String getActionText() {
        return actionText;
    }

    @Nullable
    public View getCustomView() {
        return customView;
    }

    public int getDuration() {
        return duration;
    }

    @Nullable
    public Drawable getIcon() {
        return icon;
    }

    @Nullable
    public Integer getIconResId() {
        return iconResId;
    }

    public Integer getMessageResId() {
        return messageResId;
    }

    public String getMessage() {
        return message;
    }

    @NonNull
    public SnackbarUpdater.SnackbarCallback getCallback() {
        return callback;
    }

    public View.OnClickListener getContentClickListener() {
        return contentClickListener;
    }

    public int getTextGravity() {
        // Returns a Gravity bitmask; for example, DEFAULT gives START | CENTER_VERTICAL.
        return textAlignment.value;
    }

    public boolean hasDuration() {
        // False only for the -1 marker. Any other value, including 0 or other negatives, counts as
        // a timed duration.
        return duration != -1;
    }

    public SnackbarParams setIndefinite() {
        this.duration = -1;
        return this;
    }

    public boolean hasCustomView() {
        return customView != null;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public SnackbarParams setPersistent() {
        this.persistent = true;
        return this;
    }

    public SnackbarParams setCancelable() {
        this.cancelable = true;
        return this;
    }

    public SnackbarParams setCallback(@NonNull SnackbarUpdater.SnackbarCallback callback) {
        this.callback = callback;
        return this;
    }

    public SnackbarParams setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public SnackbarParams setIconResId(@DrawableRes int iconId) {
        this.iconResId = iconId;
        return this;
    }

    public SnackbarParams setMessageResId(int messageResId) {
        this.messageResId = messageResId;
        return this;
    }

    public SnackbarParams setContentClickListener(View.OnClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
        return this;
    }

    /**
     * Each constant carries the Gravity mask that getTextGravity hands out.
     */
    public enum TextAlignment {
        DEFAULT(Gravity.START | Gravity.CENTER_VERTICAL),
        CENTER(Gravity.CENTER);

        private int value;

        TextAlignment(int value) {
            this.value = value;
        }
    }

    /**
     * Stateless singleton used as the default callback; it ignores all three events.
     */
    public static class DoNothingSnackbarCallback implements SnackbarUpdater.SnackbarCallback {
        private static final DoNothingSnackbarCallback INSTANCE = new DoNothingSnackbarCallback();

        private DoNothingSnackbarCallback() {
        }

        public static DoNothingSnackbarCallback getInstance() {
            return INSTANCE;
        }

        @Override
        public void onShown() {
            // do nothing
        }

        @Override
        public void onDismissed() {
            // do nothing
        }

        @Override
        public void onAction() {
            // do nothing
        }
    }
}
