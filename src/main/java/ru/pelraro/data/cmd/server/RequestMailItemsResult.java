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

    /** The mail items of the answer. */
    default Collection<T> getMailItems() {
        return getItems();
    }

    /** The containers (folders or threads) the answer describes. */
    default List<V> getContainers() {
        return new ArrayList<>(getExtraItems());
    }

    /** When the container last changed on the server; 0 when the answer does not say. */
    default long getLastModified() {
        return 0;
    }

    /** True when the server reported the container unchanged since the last load. */
    default boolean isContainerNotModified() {
        return false;
    }

}
