/*
 * Contract between the calendar option view and its presenter, which receives clicks.
 */
package ru.pelraro.ui.portal.promo

interface CalendarPortalOptionPresenter {
    interface View {
        fun showPromo()
        fun showSection()
        fun hideSection()
    }
    fun onClick()
}
