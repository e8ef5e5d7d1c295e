package ru.pelraro.ui.fragments.adapter;

import androidx.annotation.NonNull;

import java.util.Objects;

import ru.pelraro.data.entities.Identifier;

/**
 * Where one row of a composite list comes from: the index of the child adapter and the row's
 * position in it, with the id that orders rows of the same adapter. Two entries stand for the
 * same row when adapter and id match (getId); they are equal when the row also kept its position,
 * so the content merger updates the position of a row that moved.
 */
public class AdapterConvertPositionInfo<T extends Comparable> implements Comparable<AdapterConvertPositionInfo<?>>,
        Identifier<String> {

    private int position;
    private final int adapterIndex;
    private final T customId;

    public AdapterConvertPositionInfo(int position, int adapterIndex, T customId) {
        this.position = position;
        this.adapterIndex = adapterIndex;
        this.customId = customId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The row's position inside its own adapter.
     */
    public int getRelativePosition() {
        return position;
    }

    public int getAdapterIndex() {
        return adapterIndex;
    }

    public T getCustomId() {
        return customId;
    }

    /**
     * The row's identity when lists are merged: its adapter and its id (equals also compares its position, so a row
     * that moved in its adapter is updated).
     */
    @Override
    public String getId() {
        return adapterIndex + ":" + customId;
    }

    /**
     * The identity follows from adapter and id, so it is never set on its own.
     */
    @Override
    public void setId(String id) {
        throw new UnsupportedOperationException("The id of a position entry follows from its adapter and custom id");
    }

    /**
     * Ids of the same kind order the rows; otherwise the positions do.
     */
    @SuppressWarnings("unchecked")
    @Override
    public int compareTo(@NonNull AdapterConvertPositionInfo<?> other) {
        if (customId != null && other.customId != null && customId.getClass() == other.customId.getClass()) {
            return customId.compareTo(other.customId);
        }
        return Integer.compare(position, other.position);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AdapterConvertPositionInfo)) {
            return false;
        }
        AdapterConvertPositionInfo<?> that = (AdapterConvertPositionInfo<?>) o;
        return adapterIndex == that.adapterIndex && position == that.position && Objects.equals(customId, that.customId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(adapterIndex, position, customId);
    }

    @NonNull
    @Override
    public String toString() {
        return "AdapterConvertPositionInfo{position=" + position + ", adapterIndex=" + adapterIndex + ", customId=" + customId + "}";
    }
}
