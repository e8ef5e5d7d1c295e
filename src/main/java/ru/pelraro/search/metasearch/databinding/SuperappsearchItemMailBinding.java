/*
 * Binds a FrameLayout item to ten required children, namely text views, an image view, two plain
 * Views and a LinearLayout, through a single static bind call. The private constructor leaves bind
 * as the only factory. bind checks the ten IDs in a fixed order and stops at the first one that is
 * absent. Callers either get a binding with every field set or a NullPointerException naming the
 * missing ID.
 */
package ru.pelraro.search.metasearch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelraro.search.metasearch.R;

public final class SuperappsearchItemMailBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final AppCompatImageView avatar;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final AppCompatTextView body;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatTextView date;

    @NonNull
    public final AppCompatTextView footer;

    @NonNull
    public final AppCompatTextView sender;

    @NonNull
    public final AppCompatTextView snippet;

    @NonNull
    public final View topDivider;

    @NonNull
    public final AppCompatTextView title;

    private SuperappsearchItemMailBinding(@NonNull FrameLayout root, @NonNull AppCompatTextView title,
            @NonNull AppCompatTextView sender, @NonNull AppCompatTextView date, @NonNull View topDivider,
            @NonNull AppCompatTextView snippet, @NonNull AppCompatImageView avatar, @NonNull View bottomDivider,
            @NonNull AppCompatTextView body, @NonNull LinearLayout container, @NonNull AppCompatTextView footer) {
        this.root = root;
        this.title = title;
        this.sender = sender;
        this.date = date;
        this.topDivider = topDivider;
        this.snippet = snippet;
        this.avatar = avatar;
        this.bottomDivider = bottomDivider;
        this.body = body;
        this.container = container;
        this.footer = footer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static SuperappsearchItemMailBinding bind(@NonNull View view) {
        // Tracks the ID currently being searched; the error path reads it, so each assignment must
        // come before its lookup.
        int id;
        // Ten lookups share one exit: a missing child breaks here, and only a full run returns
        // from inside the block.
        missingId: {
            id = R.id.y;
            // Each lookup walks the root's descendants, not the root itself, and yields null on no
            // match, which is what triggers the break.
            AppCompatTextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.z;
            AppCompatTextView sender = ViewBindings.findChildViewById(view, id);
            if (sender == null) {
                break missingId;
            }

            id = R.id.A;
            AppCompatTextView date = ViewBindings.findChildViewById(view, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.B;
            View topDivider = ViewBindings.findChildViewById(view, id);
            if (topDivider == null) {
                break missingId;
            }

            id = R.id.C;
            AppCompatTextView snippet = ViewBindings.findChildViewById(view, id);
            if (snippet == null) {
                break missingId;
            }

            id = R.id.D;
            AppCompatImageView avatar = ViewBindings.findChildViewById(view, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.E;
            View bottomDivider = ViewBindings.findChildViewById(view, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.F;
            AppCompatTextView body = ViewBindings.findChildViewById(view, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.G;
            // A match under this ID must be a LinearLayout; the generic result is cast on
            // assignment, so another class throws ClassCastException instead of taking the
            // missing-view path.
            LinearLayout container = ViewBindings.findChildViewById(view, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.H;
            AppCompatTextView footer = ViewBindings.findChildViewById(view, id);
            if (footer == null) {
                break missingId;
            }

            // Casting the root to FrameLayout requires the inflated layout to start with one.
            // Argument order mirrors the lookup sequence, which differs from the order in which
            // the fields are declared.
            return new SuperappsearchItemMailBinding((FrameLayout) view, title, sender, date, topDivider, snippet,
                    avatar, bottomDivider, body, container, footer);
        }
        // Worked case: seven lookups succeed and the eighth returns null, so id holds the eighth
        // ID and the exception text is the fixed prefix plus that entry's package:type/entry name.
        // Later IDs are never checked, so a second absent child stays unreported until the first
        // is present.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
