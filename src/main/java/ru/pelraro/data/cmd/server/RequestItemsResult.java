/*
 * Generic request result with main and extra items; getMessages returns getItems.
 */
package ru.pelraro.data.cmd.server;

import java.util.Collection;

public interface RequestItemsResult<T, V> {

    Collection<T> getItems();

    Collection<V> getExtraItems();

    default Collection<T> getMessages() {
        return getItems();
    }
}
