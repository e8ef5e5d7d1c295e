package ru.pelraro.ui.fragments.adapter;

/**
 * A view holder inside a composite adapter: the composite tells it where it stands in the whole
 * list. Holders keep only what they need, so every hook does nothing by default.
 */
public interface RelativePositionViewHolder {

    default void setRelativePosition(int position) {
    }

    default void setInnerPosition(int innerPosition) {
    }

    default void setViewTypeOffset(int typeOffset) {
    }

    default void onPositionChanged(int position) {
    }

    default void setOffset(int offset) {
    }

    default void setPosition(int position) {
    }
}
