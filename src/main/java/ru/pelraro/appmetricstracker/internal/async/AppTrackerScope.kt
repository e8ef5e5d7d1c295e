/*
 * Scope that runs coroutines on the given dispatcher under one SupervisorJob.
 */
package ru.pelraro.appmetricstracker.internal.async

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class AppTrackerScope(dispatcher: CoroutineDispatcher) : CoroutineScope {

    /**
     * Built once per instance, so every coroutine launched from this scope shares this parent job,
     * and one failing child leaves its siblings running.
     */
    private val context: CoroutineContext = SupervisorJob() + dispatcher

    override val coroutineContext: CoroutineContext
        get() = context
}
