/*
 * Holds a private list of MutableLazy instances of any type.
 */
package ru.pelraro.ads.utils

internal class MutableLaziesScope {

    private val lazies = ArrayList<MutableLazy<*>>()

}
