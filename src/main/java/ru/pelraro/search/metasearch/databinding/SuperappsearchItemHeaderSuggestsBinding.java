/*
 * Wraps a layout whose root is itself an AppCompatTextView and exposes that one view under two
 * names: as the root for ViewBinding callers and as headerText. bind rejects null and casts the
 * root, with no child search.
 */
package ru.pelraro.search.metasearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class SuperappsearchItemHeaderSuggestsBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView root;

    @NonNull
    public final AppCompatTextView headerText;

    private SuperappsearchItemHeaderSuggestsBinding(@NonNull AppCompatTextView root, @NonNull AppCompatTextView headerText) {
        this.root = root;
        this.headerText = headerText;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return root;
    }

    @NonNull
    public static SuperappsearchItemHeaderSuggestsBinding bind(@NonNull View view) {
        // Null is rejected explicitly because the annotation alone does not stop a null argument
        // at run time; the message names the parameter rootView.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // The root doubles as the header text, so both fields refer to one object; a root of any
        // other type fails here with ClassCastException.
        AppCompatTextView headerText = (AppCompatTextView) view;

        return new SuperappsearchItemHeaderSuggestsBinding((AppCompatTextView) view, headerText);
    }
}
