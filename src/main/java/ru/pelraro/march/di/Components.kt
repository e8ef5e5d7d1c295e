/*
 * Registry that keeps one object per Kotlin class: register stores it under its class, get casts
 * it back, and unregister drops it. fromContext uses the registry owned by the context or its
 * application when either implements Holder; otherwise it uses one lazily made fallback shared by
 * all such callers. The activity and fragment helpers always resolve through the application.
 */
package ru.pelraro.march.di

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

class Components {
    interface Holder {
        val components: Components
    }

    private val components = mutableMapOf<KClass<*>, Any>()

    /**
     * Throws IllegalStateException when nothing is registered for clazz, rather than returning
     * null.
     */
    fun <T : Any> get(clazz: KClass<T>): T {
        @Suppress("UNCHECKED_CAST")
        return components[clazz] as? T
                ?: throw IllegalStateException("${clazz.simpleName} is not registered")
    }

    fun <T : Any> register(clazz: KClass<T>, component: T) {
        // Registering the same class again replaces the earlier component.
        components[clazz] = component
    }

    fun <T : Any> unregister(clazz: KClass<T>) {
        components.remove(clazz)
    }

    companion object {
        private var instance: Components? = null
        
        @JvmStatic
        fun fromContext(context: Context): Components =
                when {
                    context is Holder -> context.components
                    context.applicationContext is Holder -> (context.applicationContext as Holder).components
                    else -> instance ?: Components().also { instance = it }
                }

        @JvmStatic
        fun fromActivity(activity: Activity): Components = fromContext(activity.application)

        @JvmStatic
        fun fromFragment(fragment: Fragment): Components = fromContext(fragment.requireActivity().application)
    }
}
