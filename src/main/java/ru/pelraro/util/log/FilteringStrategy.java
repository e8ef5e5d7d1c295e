/*
 * Filters objects of type T through registered string constraints.
 */
package ru.pelraro.util.log;

public interface FilteringStrategy<T> {

    void addConstraint(Constraint constraint);

    T filter(T object);

    interface Constraint {
        String apply(String s);
    }
}
