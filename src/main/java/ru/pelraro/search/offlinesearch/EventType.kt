/*
 * Kinds of row change; MSInterop maps any non-insert, non-update operation to DELETE.
 */
package ru.pelraro.search.offlinesearch

enum class EventType {
    CREATE,
    UPDATE,
    DELETE
}
