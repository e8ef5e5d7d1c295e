/*
 * Gives the installer the module name and session creation; after installing, the interactor calls
 * onInstallStarted, onFeatureUnloaded, then onFeatureReady.
 */
package ru.pelraro.dynamicfeature.installer

import com.google.android.play.core.tasks.OnFailureListener
import com.google.android.play.core.tasks.OnSuccessListener

interface DynamicFeatureProvider<T : DynamicFeatureAccessor> {
    val moduleName: String

    fun isAvailable(): Boolean

    fun createSession(
        failureListener: OnFailureListener,
        successListener: OnSuccessListener<Int>
    )

    fun onInstallStarted()

    fun onFeatureReady()

    fun onFeatureUnloaded()
}
