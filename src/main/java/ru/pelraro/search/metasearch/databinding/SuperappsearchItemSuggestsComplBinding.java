/*
 * Binds a HorizontalScrollView item to its one required ChipGroup child. bind throws a
 * NullPointerException naming the ID when the ChipGroup is absent.
 */
package ru.pelraro.search.metasearch.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import ru.pelraro.search.metasearch.R;

public final class SuperappsearchItemSuggestsComplBinding implements ViewBinding {
    @NonNull
    private final HorizontalScrollView root;

    @NonNull
    public final ChipGroup chipGroup;

    private SuperappsearchItemSuggestsComplBinding(@NonNull HorizontalScrollView root, @NonNull ChipGroup chipGroup) {
        this.root = root;
        this.chipGroup = chipGroup;
    }

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return root;
    }

    @NonNull
    public static SuperappsearchItemSuggestsComplBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.f;
            // The ChipGroup is searched among the root's descendants; a view of another class
            // under this ID throws ClassCastException rather than taking the missing path.
            ChipGroup chipGroup = ViewBindings.findChildViewById(view, id);
            if (chipGroup == null) {
                break missingId;
            }

            // The root itself must be a HorizontalScrollView for this cast.
            return new SuperappsearchItemSuggestsComplBinding((HorizontalScrollView) view, chipGroup);
        }
        // With a single lookup, a failure here always reports the ChipGroup's ID.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
