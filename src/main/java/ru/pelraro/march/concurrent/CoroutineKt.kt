/*
 * Launches a suspend block in the given scope and runs it on Dispatchers.Default; when no scope is
 * passed, each call builds a fresh scope of its own.
 */
package ru.pelraro.march.concurrent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext

fun execute(scope: CoroutineScope = CoroutineScope(EmptyCoroutineContext), block: suspend CoroutineScope.() -> Unit) {
    scope.launch {
        withContext(Dispatchers.Default) {
            block()
        }
    }
}
