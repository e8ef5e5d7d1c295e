/*
 * Adapts SecurityCheckupInteractor to PromoSheetProvider: the interactor makes the show decision
 * and records dismissal, and each createSheet call returns a new sheet.
 */
package ru.pelraro.ui.promosheet

import ru.pelraro.logic.security.checkup.SecurityCheckupInteractor

class SecurityCheckupPromoSheetProvider(
    private val interactor: SecurityCheckupInteractor
) : PromoSheetProvider {

    override suspend fun shouldShow(): Boolean? {
        return interactor.shouldShowCheckup()
    }

    override fun dismiss() {
        interactor.markCheckupShown()
    }

    override fun createSheet(): PromoSheet {
        return SecurityCheckupPromoSheet()
    }
}
