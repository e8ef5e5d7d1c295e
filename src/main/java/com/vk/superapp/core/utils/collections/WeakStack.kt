/*
 * Keeps a most-recent-first stack of weakly held objects, with the top at index 0. Each operation
 * walks from the top and drops any cleared references it passes, so garbage-collected entries
 * vanish lazily rather than at once. push moves an element that is already present to the top
 * instead of storing it twice.
 */
package com.vk.superapp.core.utils.collections

import java.lang.ref.WeakReference

class WeakStack<T : Any> {
    /**
     * May still hold references cleared by the collector until a later walk reaches and removes
     * them.
     */
    private var refs = ArrayList<WeakReference<T>>()

    fun peek(): T? {
        val iterator = refs.iterator()
        while (iterator.hasNext()) {
            val r = iterator.next().get()
            if (r == null) {
                // Cleared entries above the first live one are removed, so the next peek starts
                // nearer a live object.
                iterator.remove()
            } else {
                return r
            }
        }
        return null
    }

    fun pop(): T? {
        val iterator = refs.iterator()
        while (iterator.hasNext()) {
            val r = iterator.next().get()
            if (r == null) {
                iterator.remove()
            } else {
                // Removing the live entry is what sets pop apart from peek.
                iterator.remove()
                return r
            }
        }
        return null
    }

    fun push(obj: T) {
        val iterator = refs.iterator()
        while (iterator.hasNext()) {
            val r = iterator.next().get()

            // For refs [cleared, B, A], push(A) drops the cleared ref, keeps B, removes A and
            // stops, then inserts A at the top to give [A, B].
            val found = when {
                r == null -> {
                    iterator.remove()
                    false
                }
                (obj == r) -> {
                    iterator.remove()
                    true
                }
                else -> false
            }

            if (found) break
        }

        refs.add(0, WeakReference(obj))
    }

    fun remove(obj: T) {
        val iterator = refs.iterator()
        while (iterator.hasNext()) {
            val r = iterator.next().get()
            val found = when {
                r == null -> {
                    iterator.remove()
                    false
                }
                (obj == r) -> {
                    iterator.remove()
                    true
                }
                else -> false
            }

            if (found) break
        }
    }

    /**
     * Counts cleared references not yet removed, so it can exceed the number of live objects.
     */
    fun getSize() = refs.size
}
