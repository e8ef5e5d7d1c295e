/*
 * Filter whose equality and hash code depend only on its type field, so two filters for the same
 * type, or two with a null type, compare equal.
 */
package ru.pelraro.data.cmd.database;

public class IdentityCollectionFilter<T> implements CollectionFilter<T> {

    private Class<T> type;

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        IdentityCollectionFilter<?> that = (IdentityCollectionFilter<?>) o;

        return type != null ? type.equals(that.type) : that.type == null;
    }

    public int hashCode() {
        return type != null ? type.hashCode() : 0;
    }
}
