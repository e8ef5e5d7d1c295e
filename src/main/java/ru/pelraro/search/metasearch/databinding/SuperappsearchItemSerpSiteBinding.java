/*
 * Binds a ConstraintLayout item to six required children: two TextViews, three AppCompatImageViews
 * and an AppCompatTextView. bind searches for them in a fixed order below the root and builds the
 * binding only when all six are found. Otherwise it throws a NullPointerException that names the
 * first absent ID. Every public field is final and set once by the private constructor.
 */
package ru.pelraro.search.metasearch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelraro.search.metasearch.R;

public final class SuperappsearchItemSerpSiteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatImageView favicon;

    @NonNull
    public final TextView url;

    @NonNull
    public final AppCompatTextView domain;

    @NonNull
    public final AppCompatImageView menuIcon;

    private SuperappsearchItemSerpSiteBinding(@NonNull ConstraintLayout root, @NonNull TextView title,
            @NonNull AppCompatImageView icon, @NonNull AppCompatImageView favicon, @NonNull TextView url,
            @NonNull AppCompatTextView domain, @NonNull AppCompatImageView menuIcon) {
        this.root = root;
        this.title = title;
        this.icon = icon;
        this.favicon = favicon;
        this.url = url;
        this.domain = domain;
        this.menuIcon = menuIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SuperappsearchItemSerpSiteBinding bind(@NonNull View view) {
        // Holds the ID of the current search so the failure path can report it after a break.
        int id;
        // Any null result jumps past the return to the error code after this block.
        missingId: {
            id = R.id.a0;
            // title is typed as a plain TextView, so any TextView subclass under this ID is
            // accepted; a view outside that hierarchy throws ClassCastException on assignment.
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.b0;
            AppCompatImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.c0;
            AppCompatImageView favicon = ViewBindings.findChildViewById(view, id);
            if (favicon == null) {
                break missingId;
            }

            id = R.id.d0;
            TextView url = ViewBindings.findChildViewById(view, id);
            if (url == null) {
                break missingId;
            }

            id = R.id.e0;
            AppCompatTextView domain = ViewBindings.findChildViewById(view, id);
            if (domain == null) {
                break missingId;
            }

            id = R.id.f0;
            AppCompatImageView menuIcon = ViewBindings.findChildViewById(view, id);
            if (menuIcon == null) {
                break missingId;
            }

            // The root cast assumes a ConstraintLayout at the top of the layout; the arguments
            // follow lookup order.
            return new SuperappsearchItemSerpSiteBinding((ConstraintLayout) view, title, icon, favicon, url, domain,
                    menuIcon);
        }
        // Example: with the first five children present and the sixth absent, id keeps the sixth
        // ID and the message is the prefix plus its full resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
