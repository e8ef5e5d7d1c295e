/*
 * Extends the fines plate with a static map preview and a geo link. createViewModel sets
 * isMapPresented only when maps are enabled in config and the meta has coordinates. canPay adds
 * that same condition to the parent's check. getMapUrl and getGeoUrl build their URLs from the
 * base class's currentMeta and return an empty string when there is none. openMap shows the map
 * only for a non-blank URL but records the click either way.
 */
package ru.pelraro.ui.fragments.mailbox.plates.mailslist.fines

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.Configuration
import ru.pelraro.googlepay.ui.GooglePayHelper
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.ui.fragments.mailbox.plates.MapUrlProvider
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.ClosePlateDelegate
import ru.pelraro.ui.fragments.mailbox.plates.navigation.PlatesNavigator

open class FinesPlateWithMapPresenterImpl(
    view: FinesPlateWithMapPresenter.View,
    dataManager: DataManager,
    closePlateDelegate: ClosePlateDelegate,
    configuration: Configuration,
    analytics: MailAppAnalytics,
    googlePayHelper: GooglePayHelper,
    platesNavigator: PlatesNavigator,
    interactorFactory: InteractorFactory
) : FinesPlatePresenterImpl(
    view, dataManager, closePlateDelegate, configuration, analytics,
    googlePayHelper, platesNavigator, interactorFactory
), FinesPlateWithMapPresenter {

    /**
     * Keeps the view as the map-capable type, since the parent holds it privately as the plain
     * View.
     */
    private val view: FinesPlateWithMapPresenter.View = view

    override fun openMap(geoUrl: String) {
        // A blank URL opens nothing.
        if (geoUrl.isNotBlank()) {
            view.showMap(geoUrl)
        }
        // Logged even when no map was shown.
        analytics.onMailListFinesMapClicked()
    }

    override fun getMapUrl(mapWidth: Int, mapHeight: Int): String = currentMeta?.let {
        MapUrlProvider.buildStaticMapUrl(mailsListConfig.getMapHost(), mailsListConfig.getMapZoom(), it, mapWidth, mapHeight)
    } ?: ""

    private fun isMapAvailable(meta: MailPaymentsMeta): Boolean = mailsListConfig.isMapEnabled() && MapUrlProvider.hasCoordinates(meta)

    /**
     * Copies the parent's model so only the map flag changes.
     */
    override fun createViewModel(meta: MailPaymentsMeta): FinesViewModel = super.createViewModel(meta).copy(isMapPresented = isMapAvailable(meta))

    override fun onMapOpeningError() {
        analytics.onMailListFinesMapOpeningError()
    }

    override fun getGeoUrl() = currentMeta?.let { MapUrlProvider.buildGeoUri(it) } ?: ""

    /**
     * A meta without coordinates, or with maps disabled, cannot pay through this plate even if the
     * parent allows it.
     */
    override fun canPay(meta: MailPaymentsMeta, messageId: String, threadId: String?): Boolean {
        return super.canPay(meta, messageId, threadId) && isMapAvailable(meta)
    }

}
