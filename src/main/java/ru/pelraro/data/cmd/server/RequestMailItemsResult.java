package ru.pelraro.data.cmd.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public interface RequestMailItemsResult<T, V> extends RequestItemsResult<T, V> {

    /**
     * Whether the server has more items beyond this page.
     */
    boolean hasMore();

    long getTotalCount();

    /* The forms the check-new commands read: items, their containers (folders), last-modified. */
    default Collection<T> getMailItems() {
        return getItems();
    }

    default List<V> getContainers() {
        return new ArrayList<>(getExtraItems());
    }

    default Collection<V> getFolders() {
        return getExtraItems();
    }

    default boolean isSingleFolder() {
        return getExtraItems().size() == 1;
    }

    /** 0 when the answer carries no last-modified mark. */
    default long getLastModified() {
        return 0L;
    }

    default boolean isContainerNotModified() {
        return false;
    }
}
