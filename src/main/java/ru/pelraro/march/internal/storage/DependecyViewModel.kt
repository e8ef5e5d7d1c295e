/*
 * Holds one Dependencies map inside a ViewModel, living as long as its store.
 */
package ru.pelraro.march.internal.storage

import androidx.lifecycle.ViewModel

internal class DependecyViewModel : ViewModel() {
    val dependencies = Dependencies()
}
