package ru.pelraro.march.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts the block on the dispatcher in the view model's scope, so it is cancelled when the view
 * model is cleared.
 */
fun ViewModel.launchInScope(dispatcher: CoroutineDispatcher, block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(dispatcher, block = block)
