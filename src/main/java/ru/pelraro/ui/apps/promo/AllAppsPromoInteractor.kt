package ru.pelraro.ui.apps.promo

import ru.pelraro.march.channel.DataChannel
import ru.pelraro.ui.fragments.adapter.MyTargetSection

/** Loads the app-wall sections of one slot. */
interface AllAppsPromoInteractor {
    val sectionsChannel: DataChannel<List<MyTargetSection>>
    fun loadSections()
}
