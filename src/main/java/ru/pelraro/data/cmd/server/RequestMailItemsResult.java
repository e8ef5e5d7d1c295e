package ru.pelraro.data.cmd.server;

public interface RequestMailItemsResult<T, V> extends RequestItemsResult<T, V> {

    /**
     * Whether the server has more items beyond this page.
     */
    boolean hasMore();

    long getTotalCount();

}
