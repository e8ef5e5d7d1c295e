/*
 * Per-type operations to copy, compare, hash and describe one field value.
 */
package ru.pelraro.logic.eventcache.descriptor;

public interface FieldDescriptor<T> {
    T copy(T other);

    boolean equals(T one, T other);

    int hashCode(T value);

    String describe(T value);
}
