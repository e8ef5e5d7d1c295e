/*
 * Holds a row view whose content does not depend on its place in the list. It stores the relative
 * position it is given and does nothing when the position changes.
 */
package ru.pelraro.ui.addressbook;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelraro.ui.fragments.adapter.RelativePositionViewHolder;

public class StaticViewHolder extends RecyclerView.ViewHolder implements RelativePositionViewHolder {

    private int position;

    public StaticViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setRelativePosition(int position) {
        this.position = position;
    }

    @Override
    public void onPositionChanged(int position) {

    }
}
