/*
 * Detects the soft keyboard by watching the visible height of an activity's window. attach
 * registers the helper as a global layout listener on the decor view. On each layout it compares
 * the visible height with the previous one and reports shown or hidden when the height moves by
 * more than 150. detach removes the listener again.
 */
package ru.pelraro.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

public class KeyboardVisibilityHelper implements
        ViewTreeObserver.OnGlobalLayoutListener {

    private final Rect visibleFrame = new Rect();
    @Nullable
    private KeyboardVisibilityListener listener;
    private Activity activity;
    /**
     * Visible height at the last layout. It stays 0 until the first layout, which only records a
     * baseline.
     */
    private int previousHeight;
    private boolean keyboardVisible;

    private KeyboardVisibilityHelper(Activity activity) {
        this.activity = activity;
        Activity a = activity;
        View decorView = a.getWindow().getDecorView();
        ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(this);
    }

    /**
     * A new listener is told the current state at once instead of waiting for the next change.
     * Before any change has been seen, that state is hidden.
     */
    public void setKeyboardVisibilityListener(@Nullable final KeyboardVisibilityListener listener) {
        this.listener = listener;
        if(listener == null) {
            return;
        }
        if(keyboardVisible) {
            listener.onKeyboardShown();
        } else {
            listener.onKeyboardHidden();
        }
    }

    @Override
    public void onGlobalLayout() {
        Activity a = activity;
        View decorView = a.getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(visibleFrame);
        int currentHeight = visibleFrame.height();

        if (previousHeight == 0) {
        } else if (previousHeight > (currentHeight + 150)) {
            if (listener != null) {
                listener.onKeyboardShown();
            }
            keyboardVisible = true;
        } else if ((previousHeight + 150) < currentHeight) {
            if (listener != null) {
                listener.onKeyboardHidden();
            }
            keyboardVisible = false;
        }
        // The height is updated on every layout, so each comparison is against the frame just
        // before it.
        previousHeight = currentHeight;

    }

    public static KeyboardVisibilityHelper attach(Activity activity) {
        return new KeyboardVisibilityHelper(activity);
    }

    public void detach() {
        Activity a = activity;
        View decorView = a.getWindow().getDecorView();
        ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        viewTreeObserver.removeOnGlobalLayoutListener(this);
    }

    public interface KeyboardVisibilityListener {

        void onKeyboardShown();

        void onKeyboardHidden();
    }

}
