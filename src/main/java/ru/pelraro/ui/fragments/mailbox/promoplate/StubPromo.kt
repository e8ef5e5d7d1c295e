package ru.pelraro.ui.fragments.mailbox.promoplate

import androidx.fragment.app.FragmentActivity
import ru.pelraro.ui.plate.Plate
import ru.pelraro.ui.plate.Promo

/**
 * The promo a promo section holds before a real one arrives: never available, an empty plate.
 */
class StubPromo : Promo() {

    override fun onShow() {
    }

    override fun createPlate(activity: FragmentActivity): Plate = Plate.Builder(activity).build()

    override fun isAvailable(): Boolean = false

    override fun onHide() {
    }
}
