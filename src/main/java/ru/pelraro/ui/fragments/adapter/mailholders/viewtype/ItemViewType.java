/*
 * Contract for one kind of list row: create the layout, create a holder for its views, set up the
 * holder once, bind a header or body item to it, and release it. Each instance owns its own
 * DateCache.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewtype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public abstract class ItemViewType<H, T, V> {
    private final DateCache dateCache = new DateCache();

    public abstract void bindHeader(View view, H holder, V item, int position);

    public abstract void bindBody(View view, H holder, V item, int position);

    public abstract H createHolder(ViewGroup view, @Nullable T views);

    protected DateCache getDateCache() {
        return dateCache;
    }

    public abstract View createLayout(LayoutInflater inflater);

    public abstract void releaseHolder(H holder);

    public abstract void initHolder(H holder, View view);
}
