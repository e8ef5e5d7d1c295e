/*
 * Row holder for a mail list entry: it keeps the bound item, its views bundle, selection state and
 * a description, and as click and long-click listener forwards both events, passing itself, to the
 * listeners given at construction.
 */
package ru.pelraro.ui.fragments.adapter.mailholders;

import android.view.View;
import android.view.ViewGroup;

import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.ui.fragments.adapter.ItemClickListener;
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews;

public class MailHeaderViewHolder<T extends MailItemViewHolderViews, V extends MailListItem> extends ItemViewHolder implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Public and not set by the constructor; the binding code assigns it, and getMailItem returns
     * whatever is current.
     */
    public V mailItem;

    public final T views;

    /**
     * Plain flags written and read by the binding code; this class does not act on them.
     */
    public boolean selected;

    public boolean checked;

    public String description;

    /**
     * Both are called without null checks, so a holder used as a listener needs both set.
     */
    final ItemClickListener clickListener, longClickListener;

    public MailHeaderViewHolder(ViewGroup mailListItem, T views, ItemClickListener clickListener, ItemClickListener longClickListener) {
        super(mailListItem);
        this.views = views;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    public V getMailItem() {
        return mailItem;
    }

    public T getViews() {
        return views;
    }

    @Override
    public void onClick(View v) {
        // Hands over the holder rather than the view so the listener can reach the item and its
        // position.
        clickListener.onItemClick2(this);
    }

    @Override
    public boolean onLongClick(View v) {
        longClickListener.onItemClick2(this);
        // Returning true consumes the long press, so a normal click is not also delivered.
        return true;
    }

    @Override
    public String toString() {
        // Gives the description set by callers, null until one is set.
        return description;
    }
}
