/*
 * Receives the account data for an email login, or an error signal that carries no detail.
 */
package ru.pelraro.credentialsexchanger.core

import ru.pelraro.credentialsexchanger.data.entity.EmailAccountModel

interface GetEmailAuthDataListener {
    fun onError()

    fun onAccountReceived(account: EmailAccountModel)
}
