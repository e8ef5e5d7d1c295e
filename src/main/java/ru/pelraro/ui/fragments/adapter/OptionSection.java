/*
 * Base adapter for one section of option items, backed by a list that can be swapped out. It
 * stores display state for subclasses to use: a compact flag, whether rows are selectable, whether
 * the section is expanded, and an item limit. Subclasses build the row views.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class OptionSection<T> extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private List<T> items;
    private boolean compact;
    /**
     * Starts at 8; setItemLimit changes only this field, while getDefaultItemLimit keeps returning
     * 8.
     */
    protected int itemLimit = DEFAULT_ITEM_LIMIT;
    protected boolean selectable = true;
    protected boolean expanded = false;

    private static final int DEFAULT_ITEM_LIMIT = 8;

    public OptionSection(Context context, List<T> items, boolean compact) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.compact = compact;
    }

    public OptionSection(Context context, List<T> items) {
        this(context, items, false);
    }

    protected int getDefaultItemLimit() {
        return DEFAULT_ITEM_LIMIT;
    }

    public Context getContext() {
        return context;
    }

    protected LayoutInflater getInflater() {
        return inflater;
    }

    protected int getItemLimit() {
        return itemLimit;
    }

    protected boolean isCompact() {
        return compact;
    }

    /**
     * Counts the whole list; itemLimit and expanded are only stored here, and applying them is up
     * to subclasses.
     */
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row gets id 0, so item ids cannot tell rows apart.
        return 0;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Only replaces the reference; the caller must call notifyDataSetChanged for views to update.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setItemLimit(int itemLimit) {
        this.itemLimit = itemLimit;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
