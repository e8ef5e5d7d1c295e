/*
 * Callback contract through which a mail portal presenter tells its view the portal is required.
 */
package ru.pelraro.ui.portal.presenter

interface MailPortalPresenter {
    interface View {
        fun onPortalRequired()
    }
}
