/*
 * Binds a ConstraintLayout row to its five required children, found one by one below the root, and
 * keeps them as public fields beside the root. The constructor is private, so bind is the only way
 * to build an instance. bind either returns a binding with every field set or throws, so callers
 * never see a null field. The lookup order also decides which ID is reported when several children
 * are absent.
 */
package ru.pelraro.search.metasearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelraro.search.metasearch.R;

public final class SuperappsearchItemHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatImageButton button;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    private SuperappsearchItemHistoryBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageButton button,
            @NonNull View divider, @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView iconImage,
            @NonNull AppCompatTextView subtitleText) {
        this.root = root;
        this.button = button;
        this.divider = divider;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SuperappsearchItemHistoryBinding bind(@NonNull View view) {
        // id always holds the ID of the lookup in progress, so after a break it names the child
        // that was not found.
        int id;
        // Labeled block: any null lookup breaks out to the error path below, while success returns
        // from inside it, so the code after the block runs only on failure.
        missingId: {
            id = R.id.t;
            // findChildViewById searches the root's descendants and returns null when nothing
            // matches. The result type comes from the assignment target, so a child of a different
            // class fails with ClassCastException rather than null.
            AppCompatImageButton button = ViewBindings.findChildViewById(view, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.u;
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.v;
            AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.w;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(view, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.x;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root cast assumes the inflated layout's top view is a ConstraintLayout;
            // constructor arguments follow lookup order, not field order.
            return new SuperappsearchItemHistoryBinding((ConstraintLayout) view, button, divider, titleText, iconImage,
                    subtitleText);
        }
        // Example: if the first two lookups succeed and the third returns null, id still equals
        // the third ID, and the message becomes the fixed prefix followed by that ID's resource
        // name in package:type/entry form.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
