/*
 * Subclasses report availability, react to show and hide, and build their Plate.
 */
package ru.pelraro.ui.plate

import androidx.fragment.app.FragmentActivity

abstract class Promo {
    abstract fun onShow()

    abstract fun createPlate(activity: FragmentActivity): Plate

    abstract fun isAvailable(): Boolean


    abstract fun onHide()
}
