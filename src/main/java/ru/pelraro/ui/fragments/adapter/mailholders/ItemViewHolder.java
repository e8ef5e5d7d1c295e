package ru.pelraro.ui.fragments.adapter.mailholders;

import android.view.ViewGroup;

import ru.pelraro.ui.fragments.adapter.RelativePositionViewHolder;
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter;

abstract public class ItemViewHolder extends QuickActionsAdapter.QaHolder implements RelativePositionViewHolder {
    /**
     * All three positions start at zero until the adapter sets them.
     */
    private int relativePosition = 0;
    /**
     * Stored but never read by this class.
     */
    private int innerPosition = 0;
    private int dataPosition = 0;

    public ItemViewHolder(ViewGroup mailListItem) {
        super(mailListItem);
    }

    @Override
    public void setInnerPosition(int innerPosition) {
        this.innerPosition = innerPosition;
    }

    @Override
    public void setRelativePosition(int relativePosition) {
        this.relativePosition = relativePosition;
    }

    public int getDataPosition() {
        return dataPosition;
    }

    public int getRelativePosition() {
        return relativePosition;
    }

    /**
     * Kept apart from the relative position so the data index can differ from where the row
     * appears.
     */
    public void setDataPosition(int position) {
        this.dataPosition = position;
    }
}
