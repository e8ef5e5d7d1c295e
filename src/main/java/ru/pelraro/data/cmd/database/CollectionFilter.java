/*
 * Marker interface for filters over elements of type T; it declares no methods.
 */
package ru.pelraro.data.cmd.database;

public interface CollectionFilter<T> {
}
