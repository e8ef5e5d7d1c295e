/*
 * Process-wide list of message filters; register appends to a copy-on-write list, keeping
 * duplicates.
 */
package ru.pelraro.data.cmd.database.action

import java.util.concurrent.CopyOnWriteArrayList

object MessagesBeingRemovedFilters {
    internal val filters = CopyOnWriteArrayList<MessagesBeingRemovedFilter>()

    fun register(filter: MessagesBeingRemovedFilter): Boolean = filters.add(filter)
}
