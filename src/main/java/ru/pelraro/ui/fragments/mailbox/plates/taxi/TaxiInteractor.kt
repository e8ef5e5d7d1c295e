/*
 * Loads taxi app state for a message and publishes results on two channels: resolveTaxiAppState
 * feeds appStateChannel and checkStillInstalledEvent feeds installedChannel.
 */
package ru.pelraro.ui.fragments.mailbox.plates.taxi

import ru.pelraro.logic.content.MetaTaxi
import ru.pelraro.logic.plates.taxi.Result
import ru.pelraro.march.channel.DataChannel

interface TaxiInteractor {
    val installedChannel: DataChannel<Result>
    fun resolveTaxiAppState(msgId: String, metaTaxi: MetaTaxi, packageNames: LinkedHashMap<String, Boolean>)
    fun checkStillInstalledEvent(msgId: String, metaTaxi: MetaTaxi, packageNames: LinkedHashMap<String, Boolean>)
    val appStateChannel: DataChannel<Result>
}
