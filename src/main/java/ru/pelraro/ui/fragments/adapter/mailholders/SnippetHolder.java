/*
 * Mail header holder that adds a public snippet text view for snippet rows; the constructor only
 * forwards to the parent.
 */
package ru.pelraro.ui.fragments.adapter.mailholders;

import android.view.ViewGroup;
import android.widget.TextView;

import ru.pelraro.logic.content.MailItem;
import ru.pelraro.ui.fragments.adapter.ItemClickListener;
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews;

/**
 * The holder for snippet layout
 */
public class SnippetHolder<T extends MailItemViewHolderViews, V extends MailItem> extends MailHeaderViewHolder<T, V> {

    /**
     * Not set by the constructor; null until the code building the holder assigns it.
     */
    public TextView snippetView;

    public SnippetHolder(ViewGroup mailListItem, T views, ItemClickListener clickListener, ItemClickListener longClickListener) {
        super(mailListItem, views, clickListener, longClickListener);
    }
}
