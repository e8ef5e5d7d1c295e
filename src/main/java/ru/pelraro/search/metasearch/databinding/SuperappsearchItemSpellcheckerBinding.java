/*
 * Binds a FrameLayout item to three required TextViews, kept as firstSuggestion, secondSuggestion
 * and thirdSuggestion. bind searches for them in that order. It either returns a binding holding
 * all three or throws a NullPointerException naming the first missing ID.
 */
package ru.pelraro.search.metasearch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelraro.search.metasearch.R;

public final class SuperappsearchItemSpellcheckerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final TextView firstSuggestion;

    @NonNull
    public final TextView secondSuggestion;

    @NonNull
    public final TextView thirdSuggestion;

    private SuperappsearchItemSpellcheckerBinding(@NonNull FrameLayout root, @NonNull TextView firstSuggestion,
            @NonNull TextView secondSuggestion, @NonNull TextView thirdSuggestion) {
        this.root = root;
        this.firstSuggestion = firstSuggestion;
        this.secondSuggestion = secondSuggestion;
        this.thirdSuggestion = thirdSuggestion;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static SuperappsearchItemSpellcheckerBinding bind(@NonNull View view) {
        int id;
        // Three lookups share one failure exit; reaching the return means all three children exist
        // below the root.
        missingId: {
            id = R.id.g0;
            TextView firstSuggestion = ViewBindings.findChildViewById(view, id);
            if (firstSuggestion == null) {
                break missingId;
            }

            id = R.id.h0;
            TextView secondSuggestion = ViewBindings.findChildViewById(view, id);
            if (secondSuggestion == null) {
                break missingId;
            }

            id = R.id.i0;
            TextView thirdSuggestion = ViewBindings.findChildViewById(view, id);
            if (thirdSuggestion == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new SuperappsearchItemSpellcheckerBinding((FrameLayout) view, firstSuggestion, secondSuggestion,
                    thirdSuggestion);
        }
        // Example: if only the third lookup fails, id holds the third ID and the message ends with
        // its resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
