/*
 * Replaces the default checkbox interactor with one driven by PortalManager. It resolves the
 * manager and analytics from the fragment's context and asks the fragment's interactor obtainer
 * for a PortalToggleCheckboxInteractor keyed by its class.
 */
package ru.pelraro.ui.fragments.settings.appearance.portal

import androidx.fragment.app.Fragment

import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.portal.PortalManager
import ru.pelraro.settings.items.ItemsInteractorFactoryImpl
import ru.pelraro.ui.promosheet.PortalPromoDialogWrapper
import ru.pelraro.utils.Locator

class PortalToggleCheckboxInteractorFactory(
    private val fragment: Fragment
) : ItemsInteractorFactoryImpl(fragment) {

    /**
     * prefKey and defaultValue are not read, because the checkbox state comes from PortalManager
     * rather than from a preference.
     */
    override fun createCheckboxItemInteractor(prefKey: String, defaultValue: Boolean): PortalToggleCheckboxInteractor {
        val portalManager = Locator.from(fragment.context).locate(PortalManager::class.java)
        val analytics = MailAppDependencies.analytics(fragment.context)
        return interactorObtainer.obtain(PortalToggleCheckboxInteractor::class.java) {
            val promoDialog = PortalPromoDialogWrapper.create(fragment, portalManager)
            PortalToggleCheckboxInteractor(promoDialog, analytics, portalManager)
        }
    }
}
