/*
 * Copies state from one entity into another of the same type.
 */
package ru.pelraro.logic.content;

public interface EntityMapper<T> {

    void mapFrom(T source, T target);

}
