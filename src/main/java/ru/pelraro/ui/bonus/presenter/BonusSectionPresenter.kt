/*
 * Contract for the bonus section entry: the view opens bonuses and shows or hides promo info, and
 * the presenter reacts to showing, clicks and highlight changes.
 */
package ru.pelraro.ui.bonus.presenter

import ru.pelraro.logic.bonus.BonusManager

interface BonusSectionPresenter {

    interface Analytics

    interface View {
        fun openBonuses()
        fun showPromo(promoInfo: BonusManager.PromoInfo)
        fun hidePromo()
        fun onBonusOpened()
    }

    fun onSectionShown()

    fun onClicked()

    fun setHighlighted(isHighlighted: Boolean)
}
