/*
 * A single-method callback taking one item, which collectToCallback calls for each value.
 */
package ru.pelraro.authorizesdk.util.extensions

interface Callback<T> {

    fun action(item: T)
}
