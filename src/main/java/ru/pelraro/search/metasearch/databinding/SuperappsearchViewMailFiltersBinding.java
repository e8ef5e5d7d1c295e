/*
 * Binds a layout to six required children: a ChipGroup and five Chips. bind finds them in a fixed
 * order and either returns a fully filled binding or throws a NullPointerException naming the
 * first missing ID. The root is kept as a plain View with no cast, so any root type is accepted.
 */
package ru.pelraro.search.metasearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import ru.pelraro.search.metasearch.R;

public final class SuperappsearchViewMailFiltersBinding implements ViewBinding {
    @NonNull
    private final View root;

    @NonNull
    public final Chip allChip;

    @NonNull
    public final Chip attachmentsChip;

    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final Chip dateChip;

    @NonNull
    public final Chip fromChip;

    @NonNull
    public final Chip unreadChip;

    private SuperappsearchViewMailFiltersBinding(@NonNull View root, @NonNull Chip allChip, @NonNull ChipGroup chipGroup,
            @NonNull Chip unreadChip, @NonNull Chip attachmentsChip, @NonNull Chip fromChip, @NonNull Chip dateChip) {
        this.root = root;
        this.allChip = allChip;
        this.chipGroup = chipGroup;
        this.unreadChip = unreadChip;
        this.attachmentsChip = attachmentsChip;
        this.fromChip = fromChip;
        this.dateChip = dateChip;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SuperappsearchViewMailFiltersBinding bind(@NonNull View view) {
        int id;
        // All six lookups share this exit; id is set before each search so a break reports the
        // child just tried.
        missingId: {
            id = R.id.n;
            // Each search covers the root's descendants only; a null result breaks out, while a
            // view of the wrong class throws ClassCastException on assignment.
            Chip allChip = ViewBindings.findChildViewById(view, id);
            if (allChip == null) {
                break missingId;
            }

            id = R.id.o;
            // The chips and their ChipGroup are found independently by ID, so nothing here checks
            // that the chips sit inside that group.
            ChipGroup chipGroup = ViewBindings.findChildViewById(view, id);
            if (chipGroup == null) {
                break missingId;
            }

            id = R.id.p;
            Chip unreadChip = ViewBindings.findChildViewById(view, id);
            if (unreadChip == null) {
                break missingId;
            }

            id = R.id.q;
            Chip attachmentsChip = ViewBindings.findChildViewById(view, id);
            if (attachmentsChip == null) {
                break missingId;
            }

            id = R.id.r;
            Chip fromChip = ViewBindings.findChildViewById(view, id);
            if (fromChip == null) {
                break missingId;
            }

            id = R.id.s;
            Chip dateChip = ViewBindings.findChildViewById(view, id);
            if (dateChip == null) {
                break missingId;
            }

            // Unlike the other lookups, the root is passed through uncast. The arguments follow
            // lookup order, which differs from field declaration order.
            return new SuperappsearchViewMailFiltersBinding(view, allChip, chipGroup, unreadChip, attachmentsChip,
                    fromChip, dateChip);
        }
        // Example: if the first three lookups succeed and the fourth returns null, id holds the
        // fourth ID and the message is the prefix plus that resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
