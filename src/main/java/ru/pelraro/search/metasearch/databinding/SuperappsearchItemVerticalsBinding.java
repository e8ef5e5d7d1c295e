/*
 * Binds a HorizontalScrollView item to one required LinearLayout child exposed as container. bind
 * throws a NullPointerException naming the ID when that child is not found.
 */
package ru.pelraro.search.metasearch.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelraro.search.metasearch.R;

public final class SuperappsearchItemVerticalsBinding implements ViewBinding {
    @NonNull
    private final HorizontalScrollView root;

    @NonNull
    public final LinearLayout container;

    private SuperappsearchItemVerticalsBinding(@NonNull HorizontalScrollView root, @NonNull LinearLayout container) {
        this.root = root;
        this.container = container;
    }

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return root;
    }

    @NonNull
    public static SuperappsearchItemVerticalsBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.A0;
            // The search covers the root's descendants; a non-LinearLayout under this ID throws
            // ClassCastException instead of reaching the missing-view message.
            LinearLayout container = ViewBindings.findChildViewById(view, id);
            if (container == null) {
                break missingId;
            }

            // The root must be a HorizontalScrollView for this cast.
            return new SuperappsearchItemVerticalsBinding((HorizontalScrollView) view, container);
        }
        // Only one ID is ever tried, so the message always names the container's ID.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
