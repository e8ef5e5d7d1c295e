package ru.pelraro.ui.fragments.adapter.mailholders;

import android.view.View;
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

    /**
     * The row's own content: the first child of the row, which the quick actions slide over.
     */
    public final View contentView;

    public ItemViewHolder(ViewGroup mailListItem) {
        super(mailListItem);
        contentView = mailListItem.getChildCount() > 0 ? mailListItem.getChildAt(0) : mailListItem;
    }

    /**
     * Called when the row is attached to the window.
     */
    public void onViewAttached() {
    }

    /**
     * Called when the row is detached from the window.
     */
    public void onViewDetached() {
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
