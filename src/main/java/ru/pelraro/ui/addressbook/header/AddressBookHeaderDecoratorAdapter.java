package ru.pelraro.ui.addressbook.header;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public interface AddressBookHeaderDecoratorAdapter<C> {

    int getHeaderIdAt(int position);

    int getHeaderCount();

    int getHeaderViewType();

    /**
     * A position may have no header drawable.
     */
    @Nullable
    Drawable getHeaderDrawable(int position);

    int getItemCount();
}
