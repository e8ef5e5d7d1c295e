package ru.pelraro.march.internal.storage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates the DependecyViewModel that holds a store's dependencies.
 */
internal class DependecyViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DependecyViewModel() as T
}
