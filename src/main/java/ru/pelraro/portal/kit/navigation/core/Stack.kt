/*
 * Last-in-first-out list backed by an ArrayList; iteration runs from bottom to top.
 */
package ru.pelraro.portal.kit.navigation.core

import java.util.ArrayList

internal class Stack<T>(capacity: Int) : Iterable<T> {
    private val items = ArrayList<T>(capacity)

    fun isEmpty() = items.isEmpty()

    fun push(item: T) {
        items.add(item)
    }

    fun peek(): T? = items.lastOrNull()

    /**
     * Popping an empty stack does nothing.
     */
    fun pop() {
        if (items.isNotEmpty()) {
            items.removeAt(items.lastIndex)
        }
    }

    override fun iterator(): Iterator<T> = items.iterator()
}
