/*
 * Obtains interactors through ViewModelProvider over the given store, which keeps one view model
 * per class and key. creator therefore runs only when no view model exists yet. Each call attaches
 * the current lifecycle owner to that view model's channel factory.
 */
package ru.pelraro.march.interactor

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

class ViewModelInteractorObtainer(
    private val viewModelStore: ViewModelStore,
    private val lifecycleOwner: LifecycleOwner
): InteractorObtainer {
    companion object {
        private const val DEFAULT_KEY: String = "Default"
    }

    /**
     * For example, com.example.Foo with key Default gives "com.example.Foo : Default". Local and
     * anonymous classes have no canonical name and are rejected.
     */
    private fun keyFor(clazz: Class<*>, key: String): String =
        clazz.canonicalName?.run { "$this : $key" }
            ?: throw IllegalArgumentException("Local and anonymous classes can not be Interactor")

    override fun <T : Interactor> obtainKeyed(clazz: Class<T>, key: String, creator: () -> T): T {
        val viewModel = ViewModelProvider(
            viewModelStore,
            InteractorViewModelFactory(creator)
        ).get(keyFor(clazz, key), InteractorViewModel::class.java)
        viewModel.channelFactory.attach(lifecycleOwner)
        @Suppress("UNCHECKED_CAST")
        return viewModel.interactor as T
    }

    override fun <T : Interactor> obtain(clazz: Class<T>, creator: () -> T): T =
        obtainKeyed(clazz, DEFAULT_KEY, creator)
}
