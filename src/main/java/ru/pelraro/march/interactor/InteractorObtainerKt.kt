/*
 * Reified shortcuts that pass the interactor's Java class, taken from the type argument, to
 * InteractorObtainer.
 */
package ru.pelraro.march.interactor

inline fun <reified T : Interactor> InteractorObtainer.obtain(noinline creator: () -> T): T =
    obtain(T::class.java, creator)

inline fun <reified T: Interactor> InteractorObtainer.obtainKeyed(key: String, noinline creator: () -> T): T =
    obtainKeyed(T::class.java, key, creator)
