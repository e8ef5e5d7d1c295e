/*
 * Fetches view models from a store owner, through the given factory when one is passed and the
 * provider's default otherwise, then binds each to a fresh lifecycle-bound consumer for the
 * supplied view.
 */
package ru.pelraro.march.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelObtainer(
    private val viewModelStore: ViewModelStoreOwner,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelFactory: ViewModelProvider.Factory? = null
) {

    private val viewModelProvider = if (viewModelFactory != null)
        ViewModelProvider(viewModelStore, viewModelFactory)
    else
        ViewModelProvider(viewModelStore)

    fun <V, VM : ViewModel<V>> obtainViewModel(clazz: Class<VM>, view: V): VM =
        viewModelProvider.get(clazz)
            .also { viewModel ->
                viewModel.bind(UiFlowConsumer(lifecycleOwner, view))
            }

    fun <V, T, VM : ViewModelWithData<V, T>> obtainViewModelWithData(
        clazz: Class<VM>,
        view: V,
        data: T
    ): VM =
        viewModelProvider.get(clazz)
            .also { viewModel ->
                viewModel.setData(data)
                // setData runs before bind, so bind sees this call's data; both repeat on every
                // obtain of the same stored instance.
                viewModel.bind(UiFlowConsumer(lifecycleOwner, view))
            }

}
