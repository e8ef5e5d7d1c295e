/*
 * Holds up to a fixed number of views for reuse, looked up by their tag. acquireByTag scans the
 * set, removes and returns the first view whose tag equals the string, or returns null.
 */
package ru.pelraro.uikit.utils;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class MixedViewsPool {

    private final Set<View> pool;
    private final int maxSize;

    public MixedViewsPool(int cacheSize) {
        if (cacheSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        maxSize = cacheSize;
        pool = new HashSet<>(cacheSize);
    }

    public View acquireByTag(@NonNull String tag) {
        Iterator<View> iter = pool.iterator();
        while (iter.hasNext()) {
            View view = iter.next();
            if (tag.equals(view.getTag())) {
                iter.remove();
                return view;
            }
        }
        return null;
    }

    public boolean release(View view) {
        // A full pool refuses the view and returns false; a view already in the set is not stored
        // twice but still returns true.
        if (pool.size() < maxSize) {
            pool.add(view);
            return true;
        }
        return false;
    }
}
