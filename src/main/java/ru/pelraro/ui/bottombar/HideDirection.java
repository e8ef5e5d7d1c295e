/*
 * Gives the vertical offset that moves a view fully past one edge: its height, negated for UP. For
 * example, a 120-pixel view gives -120 for UP.
 */
package ru.pelraro.ui.bottombar;

import android.view.View;

import androidx.annotation.NonNull;

public enum HideDirection {

    UP {
        @Override
        float getHideDy(@NonNull View view) {
            return -view.getHeight();
        }
    },
    DOWN {
        @Override
        float getHideDy(@NonNull View view) {
            return view.getHeight();
        }
    };

    abstract float getHideDy(@NonNull View view);

    /**
     * Indexes values(), so any int outside 0..1 throws ArrayIndexOutOfBoundsException.
     */
    public static HideDirection fromOrdinal(int i) {
        return values()[i];
    }
}
