package ru.pelraro.data.cmd.database;

import java.util.List;

public interface MergeResult<T> {
    /**
     * Events produced during the merge.
     */
    List<MergeEvent<T>> getEvents();
    boolean isChanged();
}
