/*
 * Supplies the IndexSelector used to query values of type T.
 */
package ru.pelraro.data.cache;

public interface IndexField<T, S extends IndexSelector<T>> {

    S getSelector();
}
