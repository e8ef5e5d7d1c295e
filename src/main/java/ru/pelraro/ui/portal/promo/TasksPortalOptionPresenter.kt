/*
 * Contract between the portal section presenter and its view; clicks enter through onClick.
 */
package ru.pelraro.ui.portal.promo

interface TasksPortalOptionPresenter {
    interface View {
        fun showPromoSheet()
        fun showSection()
        fun hideSection()
    }

    fun onClick()
}
