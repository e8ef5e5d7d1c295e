/*
 * Builds a PromoAnimationPreloader from the application context and the located PortalManager,
 * then registers it in the Locator. PortalManager must therefore be locatable before this setUp
 * runs.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.portal.PortalManager
import ru.pelraro.ui.promosheet.PromoAnimationPreloader
import ru.pelraro.utils.Locator

class SetUpPromoPreloader : SetUp {

    override fun setUp(app: MailApplication) {
        val portalManager = Locator.from(app.applicationContext).locate(PortalManager::class.java)
        val preloader = PromoAnimationPreloader(app.applicationContext, portalManager)
        Locator.from(app.applicationContext).register(PromoAnimationPreloader::class.java, preloader)
    }
}
