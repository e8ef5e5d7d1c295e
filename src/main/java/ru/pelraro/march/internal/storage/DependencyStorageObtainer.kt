/*
 * Returns one instance per class per ViewModelStore, building it on the first request. Every
 * obtain overload ends in the internal one, which fetches the ViewModel kept under the key
 * "locator" and reads or fills its Dependencies map.
 */
package ru.pelraro.march.internal.storage

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

object DependencyStorageObtainer: DependencyObtainer {

    /** Java callers' form: not inline, so it is callable from Java. */
    fun <T: Any> obtain(activity: FragmentActivity,
                        clazz: Class<T>,
                        creator: DependencyObtainer.Creator<T>
    ): T = obtain(activity.viewModelStore, clazz) { creator.create() }

    inline fun <reified T: Any> obtain(activity: FragmentActivity,
                                       clazz: Class<T>, noinline creator: () -> T
    ): T {
        val store = activity.viewModelStore

        return obtain(store, clazz, creator)
    }

    /**
     * PublishedApi lets the public inline overload call this internal function.
     */
    @PublishedApi
    internal fun <T: Any> obtain(viewModelStore: ViewModelStore,
                                        clazz: Class<T>,
                                        creator: () -> T): T {
        val dependencyHolder = ViewModelProvider(
                viewModelStore,
                DependecyViewModelFactory()
        ).get("locator", DependecyViewModel::class.java)

        val store = dependencyHolder.dependencies
        // The creator runs only on a miss; later calls with the same class reuse the stored
        // object.
        return store[clazz] ?: creator().apply { store.put(clazz, this) }
    }
}
