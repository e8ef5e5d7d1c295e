package ru.pelraro.data.cmd.database;

import java.util.List;

public interface MergeResult<T> {
    /**
     * Events produced during the merge.
     */
    /** Implementations override getEvents or getMergeEvents (one is the other's name). */
    default List<MergeEvent<T>> getEvents() {
        return getMergeEvents();
    }

    default List<MergeEvent<T>> getMergeEvents() {
        return getEvents();
    }

    /** Implementations override isChanged or isMerged (one is the other's name). */
    default boolean isChanged() {
        return isMerged();
    }

    default boolean isMerged() {
        return isChanged();
    }
}
