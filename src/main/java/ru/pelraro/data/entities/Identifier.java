/*
 * Gives entities a comparable id and a shared generated-id column name.
 */
package ru.pelraro.data.entities;

public interface Identifier<T extends Comparable<T>> {

    String COL_ID = "id";

    T getId();

    void setId(T id);
}
