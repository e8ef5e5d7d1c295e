/*
 * Adds map display, map URLs and map error reporting to the fines plate presenter and its view.
 */
package ru.pelraro.ui.fragments.mailbox.plates.mailslist.fines

interface FinesPlateWithMapPresenter : FinesPlatePresenter {
    interface View : FinesPlatePresenter.View {
        fun showMap(geoUrl: String)
    }

    fun openMap(geoUrl: String)

    fun getMapUrl(mapWidth: Int, mapHeight: Int): String

    fun onMapOpeningError()

    fun getGeoUrl(): String

}
