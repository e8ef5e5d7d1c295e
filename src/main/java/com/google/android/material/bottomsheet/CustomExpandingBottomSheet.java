package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * Bottom sheet behaviour whose subclasses choose the view that drives nested scrolling (it lives
 * in the material package to reach the behaviour's nested scrolling child).
 */
public class CustomExpandingBottomSheet<V extends View> extends BottomSheetBehavior<V> {

    /** State and slide callbacks: b is told the new state, a the slide offset. */
    public abstract static class BottomSheetCallback {
        public abstract void b(@NonNull View bottomSheet, int newState);

        public abstract void a(@NonNull View bottomSheet, float slideOffset);
    }

    public CustomExpandingBottomSheet() {
        super();
    }

    public CustomExpandingBottomSheet(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Clears the nested scrolling child, so nested scrolls no longer move the sheet. */
    public void g() {
        nestedScrollingChildRef = null;
    }

    /** Adds a state and slide callback. */
    public void h(@NonNull final BottomSheetCallback callback) {
        addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                callback.b(bottomSheet, newState);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                callback.a(bottomSheet, slideOffset);
            }
        });
    }

    /** Makes the given view the nested scrolling child that drags the sheet. */
    public void i(@NonNull View scrollingChild) {
        nestedScrollingChildRef = new WeakReference<>(scrollingChild);
    }
}
