/*
 * Implements EventPlateViewDelegate with a context, snackbar host, action listener, view-model
 * obtainer and logger, and reads none of them. getRootView always returns null. onRootViewCreated
 * hands back the same instance without keeping the view, and bindEvent leaves the event untouched.
 */
package ru.pelraro.calendar.ui.view.ml

import android.content.Context
import android.view.ViewGroup
import ru.pelraro.calendar.data.MLEvent
import ru.pelraro.march.viewmodel.ViewModelObtainer
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.features.SnackbarHost

class MLEventPlateViewDelegate(
    private val activity: Context,
    private val snackBarHost: SnackbarHost,
    private val actionPlateListener: EventPlateViewDelegate.ActionListener,
    viewModelObtainer: ViewModelObtainer,
    logger: Logger
) : EventPlateViewDelegate {
    override fun getRootView(): ViewGroup? = null

    override fun onRootViewCreated(rootView: ViewGroup?): EventPlateViewDelegate {
        return this
    }

    override fun bindEvent(eventData: MLEvent) {

    }

}
