package ru.pelraro.ui.addressbook.header;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public interface AddressBookHeaderDecoratorAdapter<C> {

    /** Letter id of the row; negative when the row has no letter. */
    int getHeaderId(int position);

    int getHeadersCount();

    int getTopElementsCount();

    /**
     * A position may have no header drawable.
     */
    @Nullable
    Drawable getHeaderDrawable(int position);

    int getItemCount();
}
