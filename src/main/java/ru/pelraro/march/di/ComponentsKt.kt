/*
 * Fragment shortcuts over Components, where the reified forms take the class from the type
 * argument. Lookup goes through the application, so requireActivity throws if the fragment is
 * detached.
 */
package ru.pelraro.march.di

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

inline fun <reified T: Any> Fragment.getComponent(): T =
        getComponent(T::class)

fun <T: Any> Fragment.getComponent(clazz: KClass<T>): T =
    Components.fromFragment(this).get(clazz)

inline fun <reified T: Any> Fragment.removeComponent(): Unit =
        removeComponent(T::class)

fun <T: Any> Fragment.removeComponent(clazz: KClass<T>) =
        Components.fromFragment(this).unregister(clazz)
