/*
 * Merges several item selections into one running total and passes selection events on to a
 * wrapped listener. Each selection change recounts all registered selections, hands the listener
 * the previous and the new totals, then remembers the new total. Mode changes pass straight
 * through.
 */
package ru.pelraro.logic.folders;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

import ru.pelraro.logic.content.OnMailItemSelectedListener;

public class MailListSelectionGrouper implements OnMailItemSelectedListener {
    private final OnMailItemSelectedListener listener;
    private List<ItemsSelection> selections = Collections.emptyList();
    /**
     * Total reported on the previous change, 0 before the first one. For example, totals of 3 and
     * then 5 reach the listener as (0, 3) and then (3, 5).
     */
    private int lastCount = 0;

    public MailListSelectionGrouper(@NonNull OnMailItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelectionChanged(int firstItem, int lastItem, @NonNull SelectionChangedReason selectionChangedReason, boolean b) {
        // The incoming item positions are ignored; the count comes only from the registered
        // selections.
        final int totalSelected = countSelectedItems();
        listener.onSelectionChanged(lastCount, totalSelected, selectionChangedReason, b);
        lastCount = totalSelected;
    }

    private int countSelectedItems() {
        int totalSelected = 0;
        for (ItemsSelection selection : selections) {
            totalSelected += selection.getItemCount2();
        }
        return totalSelected;
    }

    @NonNull
    public List<ItemsSelection> getSelections() {
        return selections;
    }

    public void setSelections(@NonNull List<ItemsSelection> selections) {
        this.selections = selections;
    }

    @Override
    public void onSelectionModeChanged(boolean selectMode) {
        listener.onSelectionModeChanged(selectMode);
    }
}
