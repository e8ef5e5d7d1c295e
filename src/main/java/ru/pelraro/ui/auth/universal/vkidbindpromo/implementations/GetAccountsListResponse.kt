/*
 * Outcome of the email-binds query: Success holds the loaded social accounts, Fail holds the error
 * message.
 */
package ru.pelraro.ui.auth.universal.vkidbindpromo.implementations

import ru.pelraro.credentialsexchanger.data.entity.SocialAccount

sealed class GetAccountsListResponse {
    data class Success(val listOfAccounts: List<SocialAccount>): GetAccountsListResponse()
    data class Fail(val error: String): GetAccountsListResponse()
}
