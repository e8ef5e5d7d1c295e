/*
 * Contract for a keyed store of items whose notifications can be locked.
 */
package ru.pelraro.data.cache;

public interface Cache<T, ID> extends NotificationLockable {
    T get(ID id);

    void update(T item);

    void put(ID id, T item);

    void clear();

    void remove(ID id);

    int size();
}
