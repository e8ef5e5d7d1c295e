/*
 * Provider that does nothing: it reports available, and createSession calls neither listener, so
 * no session id ever arrives.
 */
package ru.pelraro.dynamicfeature.installer

import com.google.android.play.core.tasks.OnFailureListener
import com.google.android.play.core.tasks.OnSuccessListener

class DynamicFeatureProviderStub : DynamicFeatureProvider<DynamicFeatureAccessor> {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit override var moduleName: String

    override fun isAvailable() = true

    override fun createSession(failureListener: OnFailureListener, successListener: OnSuccessListener<Int>) {}

    override fun onInstallStarted() {}

    override fun onFeatureReady() {}

    override fun onFeatureUnloaded() {}
}
