/*
 * Declares one method that returns a copy of the implementing object.
 */
package ru.pelraro.data.cache;

public interface Copyable<T> {

    T copy();
}
