/*
 * Contract a plate fulfils: its load type and app id, scroll callbacks from PlateScrollTracker,
 * and creating its view.
 */
package ru.pelraro.portal.plate

import android.view.View
import android.view.ViewGroup

interface PlateState {

    val type: Type

    val appId: String

    fun onCardScrolled(plate: View, childView: View, index: Int)

    fun onMaxScrolledCardChanged(plate: View, maxScrolledCardIndex: Int?)

    fun createPlateView(parent: ViewGroup): View
}
