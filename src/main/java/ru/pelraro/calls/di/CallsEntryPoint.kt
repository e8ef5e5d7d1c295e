/*
 * Provides a static factory that Kotlin and Java callers (through @JvmStatic) use to obtain a
 * CallsRingingCoordinator, always a CallsRingingCoordinatorStub.
 */
package ru.pelraro.calls.di

import android.content.Context
import kotlin.jvm.JvmStatic
import ru.pelraro.calls.CallsRingingCoordinator
import ru.pelraro.calls.CallsRingingCoordinatorStub

interface CallsEntryPoint {

    companion object {
        @JvmStatic
        fun createCallsCoordinator(context: Context): CallsRingingCoordinator {
            // Each call builds a new instance, so callers wanting one shared coordinator must keep
            // the result.
            return CallsRingingCoordinatorStub(context)
        }
    }
}
