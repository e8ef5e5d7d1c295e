/*
 * Declares the contract for a view helper that attaches to a root view and binds an MLEvent;
 * ActionListener is an empty callback interface.
 */
package ru.pelraro.calendar.ui.view.ml

import android.view.ViewGroup
import ru.pelraro.calendar.data.MLEvent

interface EventPlateViewDelegate {
    fun onRootViewCreated(rootView: ViewGroup? = null): EventPlateViewDelegate
    fun getRootView(): ViewGroup?

    fun bindEvent(eventData: MLEvent)

    interface ActionListener {

    }
}
