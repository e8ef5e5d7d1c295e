/*
 * Avatar holder that also carries a tags view and a snippet text view. Neither is set by the
 * constructor; both stay null until their setters are called, and the getters return whatever was
 * last set.
 */
package ru.pelraro.ui.fragments.adapter.mailholders;

import android.view.ViewGroup;
import android.widget.TextView;

import ru.pelraro.logic.content.MailItem;
import ru.pelraro.ui.fragments.adapter.ItemClickListener;
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews;
import ru.pelraro.ui.fragments.view.CustomTagsGroupView;

public class SnippetAvatarHolder<T extends MailItemViewHolderViews, V extends MailItem> extends AvatarHolder<T, V> {

    /**
     * Private, unlike the parent's public avatar view, so it is reached only through the getter
     * and setter.
     */
    private CustomTagsGroupView tagsView;

    private TextView snippetView;

    public SnippetAvatarHolder(ViewGroup mailListItem, T views, ItemClickListener clickListener, ItemClickListener longClickListener) {
        super(mailListItem, views, clickListener, longClickListener);
    }

    public CustomTagsGroupView getTagsView() {
        return tagsView;
    }

    public TextView getSnippetView() {
        return snippetView;
    }

    /**
     * Replaces any earlier tags view; passing null clears it.
     */
    public void setTagsView(CustomTagsGroupView tagsViews) {
        this.tagsView = tagsViews;
    }

    public void setSnippetView(TextView snippetView) {
        this.snippetView = snippetView;
    }
}
