/*
 * Receives the social accounts bound to an email, or an error message.
 */
package ru.pelraro.credentialsexchanger.core

import ru.pelraro.credentialsexchanger.data.entity.SocialAccount

interface GetEmailBindsListener {
    fun onSocialAccountsLoaded(listOfAccounts: List<SocialAccount>)

    fun onError(error: String)
}
