/*
 * Contract between the portal option view and its presenter, which receives clicks.
 */
package ru.pelraro.ui.portal.promo

interface PortalOptionPresenter {
    interface View {
        fun showPromo()
        fun showSection()
        fun hideSection()
    }
    fun onClick()
}
