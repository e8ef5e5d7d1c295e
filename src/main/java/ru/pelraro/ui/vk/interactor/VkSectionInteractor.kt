package ru.pelraro.ui.vk.interactor

import ru.pelraro.logic.content.VkCountersInfo
import ru.pelraro.march.channel.DataChannel

/** Loads the unread counters of the VK section; a failed load is reported on [errorChannel]. */
interface VkSectionInteractor {
    val countersChannel: DataChannel<VkCountersInfo>
    val errorChannel: DataChannel<Unit>
    fun loadCounters()
}
