/*
 * Package-private contract that picks the matching value lists out of an Index.
 */
package ru.pelraro.data.cache;

import java.util.Collection;
import java.util.List;

interface IndexSelector<T> {

    <RT> Collection<? extends List<RT>> select(Index<T, RT> index);
}
