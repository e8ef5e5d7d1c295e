/*
 * Binds a layout made of a single TextView, which serves both as the root and as messageText. bind
 * checks for null and then casts the root.
 */
package ru.pelraro.search.metasearch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SuperappsearchItemNoLettersAndContactsBinding implements ViewBinding {
    @NonNull
    private final TextView root;

    @NonNull
    public final TextView messageText;

    private SuperappsearchItemNoLettersAndContactsBinding(@NonNull TextView root, @NonNull TextView messageText) {
        this.root = root;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static SuperappsearchItemNoLettersAndContactsBinding bind(@NonNull View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // No child search is done because the root itself is the message view, so both fields hold
        // the same object. A root that is not a TextView throws ClassCastException here.
        TextView messageText = (TextView) view;

        return new SuperappsearchItemNoLettersAndContactsBinding((TextView) view, messageText);
    }
}
