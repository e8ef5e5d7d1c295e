/*
 * Binds a one-view layout whose root TextView is also exposed as buttonText, after bind rejects a
 * null argument.
 */
package ru.pelraro.search.metasearch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SuperappsearchItemSearchButtonBinding implements ViewBinding {
    @NonNull
    private final TextView root;

    @NonNull
    public final TextView buttonText;

    private SuperappsearchItemSearchButtonBinding(@NonNull TextView root, @NonNull TextView buttonText) {
        this.root = root;
        this.buttonText = buttonText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static SuperappsearchItemSearchButtonBinding bind(@NonNull View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // Root and buttonText are one object, so changing text through either field changes the
        // same view. A root that is not a TextView fails with ClassCastException.
        TextView buttonText = (TextView) view;

        return new SuperappsearchItemSearchButtonBinding((TextView) view, buttonText);
    }
}
