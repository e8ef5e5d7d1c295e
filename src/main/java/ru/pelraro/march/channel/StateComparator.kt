/*
 * Decides whether a new state equals the current one.
 */
package ru.pelraro.march.channel

interface StateComparator<T> {

    fun equals(o1: T, o2: T): Boolean

}
