/*
 * Contract between the taxi plate presenter and its view. The presenter answers availability,
 * refresh and clicks, and has the view show the address card or open the map, taxi app or store.
 */
package ru.pelraro.ui.fragments.mailbox.plates.taxi

import ru.pelraro.config.Configuration.TaxiPlateConfig
import ru.pelraro.data.cmd.database.taxi.Address
import ru.pelraro.logic.content.MetaTaxi

interface TaxiPresenter {
    fun isAvailable(): Boolean
    fun onRefresh()
    fun onMapClicked()
    fun onTaxiClicked()

    interface TaxiView {
        fun bindOpenTaxiButton()
        fun showAddressView(address: String)
        fun openTaxiApp(address: Address, taxi: MetaTaxi, config: TaxiPlateConfig)
        fun openAppOrMarket(address: Address, taxi: MetaTaxi, config: TaxiPlateConfig)
        fun openMap(taxi: MetaTaxi)
    }
}
