package ru.pelraro.deeplink

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every call is forwarded to the store on a background coroutine and returns at once; the
 * coroutines start one at a time in call order, so the store sees the calls in that order.
 */
class DeeplinkInteractorImpl(private val deeplinkStore: DeeplinkStore) : DeeplinkInteractor {

    /**
     * This scope is never cancelled; launched work lives as long as the interactor.
     */
    private val scope = CoroutineScope(Dispatchers.Default.limitedParallelism(1))

    override fun saveDeeplink(deeplink: Uri) {
        scope.launch { deeplinkStore.saveDeeplink(deeplink) }
    }

    override fun removeObserver(observer: DeeplinkObserver) {
        scope.launch { deeplinkStore.removeObserver(observer) }
    }
    
    override fun observe(scheme: String, observer: DeeplinkObserver) {
        scope.launch { deeplinkStore.observe(scheme, observer) }
    }
    
}
