/*
 * Mail header holder that adds a public avatar image view for avatar row layouts; the constructor
 * only forwards to the parent, so the avatar view is assigned from outside.
 */
package ru.pelraro.ui.fragments.adapter.mailholders;

import android.view.ViewGroup;

import ru.pelraro.imageloader.FramedImageView;
import ru.pelraro.logic.content.MailItem;
import ru.pelraro.ui.fragments.adapter.ItemClickListener;
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews;

/**
 * The holder for avatar layout
 */
public class AvatarHolder<T extends MailItemViewHolderViews, V extends MailItem> extends MailHeaderViewHolder<T, V> {

    /**
     * Not set by the constructor; null until the code building the holder assigns it.
     */
    public FramedImageView avatarView;

    public AvatarHolder(ViewGroup mailListItem, T views, ItemClickListener clickListener, ItemClickListener longClickListener) {
        super(mailListItem, views, clickListener, longClickListener);
    }

}
