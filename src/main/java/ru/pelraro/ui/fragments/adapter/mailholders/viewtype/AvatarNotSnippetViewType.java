/*
 * Avatar row type without a snippet line. It builds the row from the item layout, an extra
 * container and an avatar, and hands each new holder the item and header click listeners it was
 * given. All binding comes from AbstractAvatarViewType.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewtype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.pelraro.logic.content.MailThreadItem;
import ru.pelraro.ui.fragments.adapter.ItemClickListener;
import ru.pelraro.ui.fragments.adapter.mailholders.AvatarHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.MailListStateProvider;
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews;
import ru.pelraro.ui.fragments.view.MailItemBuilder;

public class AvatarNotSnippetViewType<T extends MailItemViewHolderViews, V extends MailThreadItem>
        extends AbstractAvatarViewType<T, V, AvatarHolder<T, V>> {
    /**
     * Passed unchanged into every AvatarHolder this type creates; the plain click and long-click
     * listeners go to the superclass instead.
     */
    private final ItemClickListener<? extends MailHeaderViewHolder> itemClickListener;
    private final ItemClickListener<? extends MailHeaderViewHolder> headerClickListener;

    public AvatarNotSnippetViewType(Context context,
                                    MailListStateProvider mailListAdapter,
                                    View.OnClickListener clickListener,
                                    View.OnLongClickListener longClickListener,
                                    ItemClickListener<? extends MailHeaderViewHolder> itemClickListener,
                                    ItemClickListener<? extends MailHeaderViewHolder> headerClickListener) {
        super(context, mailListAdapter, clickListener, longClickListener);
        this.itemClickListener = itemClickListener;
        this.headerClickListener = headerClickListener;
    }

    @Override
    public View createLayout(LayoutInflater inflater) {
        // No snippet or tags view is added, so holders of this type have neither.
        return new MailItemBuilder(getContext())
                .withInflatedItem()
                .withExtraContainer()
                .withAvatar()
                .build();
    }

    @Override
    public AvatarHolder<T, V> createHolder(ViewGroup view, T views) {
        // Each call makes a new holder that shares the same two listeners with every other holder
        // of this type.
        return new AvatarHolder<>(view, views, itemClickListener, headerClickListener);
    }
}
