/*
 * Reports RuStore details through `RuStoreUtil`, querying each value lazily the first time its
 * property is read and caching it for this instance without locking.
 */
package ru.pelraro.logic.plates

import android.content.Context
import ru.pelraro.config.RustoreInfoProvider
import ru.pelraro.utils.RuStoreUtil

class RustoreInfoProviderImpl(context: Context) : RustoreInfoProvider {
    private val rustoreVers = lazy(LazyThreadSafetyMode.NONE) { RuStoreUtil.getVersionCode(context) }
    private val hasBackgroundPermission = lazy(LazyThreadSafetyMode.NONE) {
        RuStoreUtil.hasBackgroundPermission(context)
    }

    override val isBackgroundUpdateEnabled: Boolean
        get() = hasBackgroundPermission.value
    override val rustoreVersionCode: Int
        get() = rustoreVers.value ?: 0
}
