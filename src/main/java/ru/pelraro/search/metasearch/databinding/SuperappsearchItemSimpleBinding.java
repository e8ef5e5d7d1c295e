/*
 * Binds a ConstraintLayout item to a Group, two image views and two TextViews, all required. bind
 * looks them up in a fixed order and returns a complete binding when all are present. Otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package ru.pelraro.search.metasearch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelraro.search.metasearch.R;

public final class SuperappsearchItemSimpleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView arrow;

    @NonNull
    public final Group group;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    private SuperappsearchItemSimpleBinding(@NonNull ConstraintLayout root, @NonNull Group group,
            @NonNull AppCompatImageView icon, @NonNull TextView title, @NonNull AppCompatImageView arrow,
            @NonNull TextView subtitle) {
        this.root = root;
        this.group = group;
        this.icon = icon;
        this.title = title;
        this.arrow = arrow;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SuperappsearchItemSimpleBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.I;
            // The Group is itself a child with an ID and must be present like any other view; a
            // null here stops the method before any other lookup runs.
            Group group = ViewBindings.findChildViewById(view, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.J;
            AppCompatImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.K;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }

            // id is overwritten before each search so that a break always reports the child just
            // tried.
            id = R.id.j0;
            AppCompatImageView arrow = ViewBindings.findChildViewById(view, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.k0;
            TextView subtitle = ViewBindings.findChildViewById(view, id);
            if (subtitle == null) {
                break missingId;
            }

            // Argument order matches the lookups; the root cast requires a ConstraintLayout.
            return new SuperappsearchItemSimpleBinding((ConstraintLayout) view, group, icon, title, arrow, subtitle);
        }
        // Example: if the Group is found but the icon lookup returns null, id equals the second ID
        // and the exception reports that resource name; later children are not searched.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
