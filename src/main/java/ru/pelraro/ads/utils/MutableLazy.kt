/*
 * Generic class whose body holds only a private UNINITIALIZED object.
 */
package ru.pelraro.ads.utils

internal class MutableLazy<T> {

    private object UNINITIALIZED

}
