/*
 * Implements ListPositionsConverter by returning a stored AdapterConvertPositionInfo for each list
 * position and relaying adapter change events to registered RecyclerView observers. The inner
 * DataSetObserver forwards full changes and in-place range changes to its owning converter.
 * Inserts, moves and removals are turned into a full change.
 */
package ru.pelraro.ui.fragments.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultPositionsConverter implements ListPositionsConverter {
    private HashMap<RecyclerView.Adapter, DataSetObserver> adapterObservers;
    private List<RecyclerView.AdapterDataObserver> observers = new ArrayList<>();
    private List<AdapterConvertPositionInfo> positionInfos;

    /**
     * Sends a full change to every registered observer, in the order they were registered.
     */
    private void notifyChanged() {
        for (RecyclerView.AdapterDataObserver observer : observers) {
            observer.onChanged();
        }
    }

    private void notifyItemRangeChanged(int positionStart, int itemCount) {
        for (RecyclerView.AdapterDataObserver observer : observers) {
            observer.onItemRangeChanged(positionStart, itemCount);
        }
    }

    @Override
    public void notifyObservers() {
        observers.clear();
        for (Map.Entry<RecyclerView.Adapter, DataSetObserver> entry : adapterObservers.entrySet()) {
            entry.getKey().unregisterAdapterDataObserver(entry.getValue());
        }
    }

    @Override
    public AdapterConvertPositionInfo convertPosition(int position) {
        // The position must be within positionInfos; List.get throws IndexOutOfBoundsException
        // otherwise.
        return positionInfos.get(position);
    }

    @Override
    public void registerObserver(RecyclerView.AdapterDataObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterObserver(RecyclerView.AdapterDataObserver observer) {
        observers.remove(observer);
    }

    /**
     * Only onItemRangeChanged keeps its range. Structural events are reported as onChanged, so
     * observers never receive inserted, moved or removed ranges.
     */
    private class DataSetObserver extends RecyclerView.AdapterDataObserver {
        /**
         * Every event this observer receives is relayed through this reference to the converter's
         * observers.
         */
        DefaultPositionsConverter owner;

        @Override
        public void onChanged() {
            owner.notifyChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            owner.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    }


}
