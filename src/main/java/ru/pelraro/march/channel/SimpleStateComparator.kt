/*
 * Treats two states as equal when Kotlin's structural equality (==) says so.
 */
package ru.pelraro.march.channel

class SimpleStateComparator<T> : StateComparator<T> {

    override fun equals(o1: T, o2: T) = o1 == o2

}
