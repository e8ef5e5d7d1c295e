/*
 * A linear snap helper for the accounts list that skips snapping when the list sits at either end.
 */
package ru.pelraro.ui.fragments.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SnappyRecyclerHelper extends LinearSnapHelper {

    private final LinearLayoutManager layoutManager;
    private final AccountsAdapter adapter;


    public SnappyRecyclerHelper(LinearLayoutManager layoutManager, AccountsAdapter adapter){
        this.layoutManager = layoutManager;
        this.adapter = adapter;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(
            @NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {

        // Uses its own layout manager field for the visibility checks. If the first item or the
        // last item (count minus one) is fully visible, it returns a zero offset so no snap scroll
        // happens. With 4 accounts, position 3 fully in view disables snapping; otherwise the
        // standard centering snap applies.
        if (this.layoutManager.findFirstCompletelyVisibleItemPosition() == 0
                || this.layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1 ) {
            return new int[] {0, 0};
        } else {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
    }
}
