/*
 * Shows snackbar messages through a weakly held SnackbarUpdater and keeps the latest text until a
 * show succeeds. attach registers for lifecycle events, stores the updater and retries any pending
 * text. ON_STOP drops the updater, so later show calls return false and keep their text for the
 * next attach.
 */
package ru.pelraro.portal.app.adapter.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import ru.pelraro.snackbar.SnackbarParams
import ru.pelraro.snackbar.SnackbarUpdater

class SnackbarHolder : LifecycleEventObserver {

    private var updaterRef: WeakReference<SnackbarUpdater>? = null
    private var pendingText:String? = null

    fun attach(lifecycleOwner: LifecycleOwner, snackbarUpdater: SnackbarUpdater){
        lifecycleOwner.lifecycle.addObserver(this)
        updaterRef = WeakReference(snackbarUpdater)
        pendingText?.let(::show)
    }

    fun show(text:String):Boolean{
        // Stored before the attempt, so text from a failed show is replayed on the next attach.
        pendingText = text
        val params = SnackbarParams().setMessage(text)
        return tryShow(params)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if(event == Lifecycle.Event.ON_STOP){
            updaterRef = null
        }
    }

    private fun tryShow(params:SnackbarParams):Boolean{
        val updater = updaterRef?.get()?:return false
        val showResult = updater.showParams(params)
        if(showResult){
            pendingText = null
        }
        return showResult
    }

}
