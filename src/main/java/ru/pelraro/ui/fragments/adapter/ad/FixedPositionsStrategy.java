/*
 * A Strategy that gives a fixed list of insertion positions for an inserted adapter. The list is
 * cut down to the target adapter's item count. The repeating flag is reported through isEnabled,
 * and the start position is reported through getSpanCount. Merging is allowed only for target 0,
 * and the strategy is never sticky.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.pelraro.ui.fragments.adapter.RelativePositionViewHolder;
import ru.pelraro.ui.fragments.adapter.Strategy;

public class FixedPositionsStrategy implements Strategy {

    private final List<Integer> positions;
    private final int startPosition;
    private final boolean repeating;

    public FixedPositionsStrategy(int startPosition, List<Integer> positions) {
        this.startPosition = startPosition;
        this.positions = positions;
        // The two-argument constructor always makes a non-repeating strategy.
        repeating = false;
    }

    public FixedPositionsStrategy(int startPosition, List<Integer> positions, boolean repeating) {
        this.startPosition = startPosition;
        this.positions = positions;
        this.repeating = repeating;
    }

    @Override
    public boolean canMerge(int target, int adapterPosition) {
        // Only target 0 can merge; adapterPosition is ignored.
        return target == 0;
    }

    @Override
    public List<Integer> getPositions(RecyclerView.Adapter<? extends RelativePositionViewHolder> adapter) {
        // With positions [3, 8, 15] and an adapter of 2 items, the result is [3, 8]. The result is
        // a subList view over the same list, not a copy.
        if (positions.size() > adapter.getItemCount()) {
            return positions.subList(0, adapter.getItemCount());
        }
        return positions;
    }

    @Override
    public boolean isEnabled() {
        return repeating;
    }

    @Override
    public int getSpanCount() {
        // The value reported as span count is the start position given to the constructor.
        return startPosition;
    }

    @Override
    public boolean isSticky() {
        return false;
    }

}
