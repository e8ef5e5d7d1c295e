/*
 * Contract for a strategy object: it reports flags, a span count and which adapter positions it
 * covers, and it decides merging from a priority and a scroll offset.
 */
package ru.pelraro.ui.fragments.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface Strategy {
    boolean isEnabled();

    boolean isSticky();

    List<Integer> getPositions(final RecyclerView.Adapter<? extends RelativePositionViewHolder> adapter);

    int getSpanCount();

    boolean canMerge(int priority, int scrollY);
}
