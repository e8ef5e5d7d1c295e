/*
 * Mail items result that also carries two lists of grants.
 */
package ru.pelraro.data.cmd.server;

import java.util.List;

public interface RequestMailItemsWithExtraResult<T, V, E, S> extends RequestMailItemsResult<T, V> {
    List<E> getGrants();

    List<S> getUserGrants();
}
