/*
 * Both calls run the same data manager load inside an access request and differ only in the
 * channel that gets the result. This lets observers tell the first state resolution from a later
 * installed-state recheck.
 */
package ru.pelraro.ui.fragments.mailbox.plates.taxi

import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.logic.content.MetaTaxi
import ru.pelraro.logic.plates.taxi.Result
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor

class TaxiInteractorImpl(
        private val accessor: InteractorAccessInvoker,
        private val dataManager: DataManager
) : Interactor(), TaxiInteractor {
    /**
     * Both channels come from the Interactor base and receive the callback result of
     * loadTaxiAddresses.
     */
    override val appStateChannel = dataChannel<Result>()
    override val installedChannel = dataChannel<Result>()

    override fun resolveTaxiAppState(msgId: String, metaTaxi: MetaTaxi, packageNames: LinkedHashMap<String, Boolean>) {
        accessor.requestAccess {
            dataManager.loadTaxiAddresses(packageNames, msgId, metaTaxi) { result ->
                appStateChannel.setValue(result)
            }
        }
    }

    override fun checkStillInstalledEvent(msgId: String, metaTaxi: MetaTaxi, packageNames: LinkedHashMap<String, Boolean>) {
        accessor.requestAccess {
            dataManager.loadTaxiAddresses(packageNames, msgId, metaTaxi) { result ->
                installedChannel.setValue(result)
            }
        }
    }
}
