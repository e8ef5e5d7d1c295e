/*
 * Declares the contract for a view helper that attaches to a root view, binds an ICSEvent and
 * reports whether it is shown.
 */
package ru.pelraro.calendar.ui.view.invite

import android.view.ViewGroup
import ru.pelraro.calendar.data.ICSEvent

interface PlateInviteDelegate {
    fun onRootViewCreated(rootView: ViewGroup? = null): PlateInviteDelegate
    fun getRootView(): ViewGroup?

    fun bindEvent(eventData: ICSEvent, isIntersectingEventsEnabled: Boolean)

    val isVisible: Boolean
}
