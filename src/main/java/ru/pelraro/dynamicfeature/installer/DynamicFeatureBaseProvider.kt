/*
 * Supplies a dynamic feature's accessor by instantiating a class by name through reflection, and
 * requests the module from SplitInstallManager. The accessor is created during construction and
 * rebuilt in onFeatureUnloaded; if the class cannot be loaded it stays null. createSession passes
 * install success and failure straight to the caller's listeners.
 */
package ru.pelraro.dynamicfeature.installer

import android.content.Context
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.tasks.OnFailureListener
import com.google.android.play.core.tasks.OnSuccessListener
import ru.pelraro.util.log.Log

abstract class DynamicFeatureBaseProvider<T : DynamicFeatureAccessor> constructor(applicationContext: Context) : DynamicFeatureProvider<T> {

    protected val context: Context = applicationContext
    private val splitInstallManager: SplitInstallManager = SplitInstallManagerFactory.create(applicationContext)
    /**
     * getAccessorClassName runs from this initializer, before subclass properties are initialized,
     * so its result must not depend on them.
     */
    open var accessor: T? = createAccessor()
        protected set

    private fun createAccessor(): T? {
        // Any Throwable from loading or instantiating the class is logged at debug level and
        // yields null. The cast to T is unchecked, so a class of the wrong type is not rejected
        // here.
        val accessor = try {
            @Suppress("UNCHECKED_CAST")
            Class.forName(getAccessorClassName()).newInstance() as T
        } catch (cause: Throwable) {
            log.d("Failed to instantiate class ${getAccessorClassName()}", cause)
            null
        }
        return accessor
    }

    override fun createSession(
        failureListener: OnFailureListener,
        successListener: OnSuccessListener<Int>
    ) {
        SplitInstallRequest.newBuilder()
            .addModule(moduleName)
            .build()
            .also {
                // The success listener receives the Int session id that startInstall's task
                // produces.
                splitInstallManager.startInstall(it)
                    .addOnFailureListener(failureListener)
                    .addOnSuccessListener(successListener)
            }
    }

    override fun onInstallStarted() {}

    override fun onFeatureReady() {}

    override fun onFeatureUnloaded() {
        accessor = createAccessor()
    }

    /**
     * installedModules may be null; comparing with == true turns null into false.
     */
    override fun isAvailable() = splitInstallManager.installedModules?.contains(moduleName) == true

    protected abstract fun getAccessorClassName(): String

    companion object {
        private val log = Log.getLog(DynamicFeatureBaseProvider::class.java)
    }
}
