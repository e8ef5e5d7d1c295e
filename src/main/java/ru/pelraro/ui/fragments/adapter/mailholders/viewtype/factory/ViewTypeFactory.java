/*
 * Defines the contract a mail list uses to get its four row view types and the holder views for a
 * parent; the holder views may be returned as null.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.ItemViewType;

public interface ViewTypeFactory {
    ItemViewType createSimpleViewType();

    @Nullable
    MailItemViewHolderViews createViewHolder(ViewGroup viewGroup);

    ItemViewType createAvatarNotSnippetViewType();

    ItemViewType createAvatarSnippetViewType();

    ItemViewType createSnippetNotAvatarViewType();
}
