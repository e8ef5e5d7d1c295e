/*
 * Marker interface with two type parameters and no methods.
 */
package ru.pelraro.data.cache;

public interface IndexUpdatableCache<ID, T> {

}
