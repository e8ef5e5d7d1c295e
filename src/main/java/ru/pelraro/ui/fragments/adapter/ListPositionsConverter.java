package ru.pelraro.ui.fragments.adapter;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelraro.logic.cmd.Observable;

/**
 * Maps positions in a combined adapter to positions in its parts and lets data observers register.
 */
public interface ListPositionsConverter extends Observable<RecyclerView.AdapterDataObserver> {

    /**
     * Throws IndexOutOfBoundsException when the position is outside every part.
     */
    AdapterConvertPositionInfo convertPosition(int adapterPosition) throws IndexOutOfBoundsException;

    /**
     * Lets go of the adapters and positions it holds; converters that hold none keep this as is.
     */
    default void reset() {
    }
}
