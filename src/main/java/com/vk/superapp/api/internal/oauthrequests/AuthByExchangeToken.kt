package com.vk.superapp.api.internal.oauthrequests

import com.vk.dto.common.id.UserId

/** Trades the exchange token of user [uid] for a new access token; [initiator] says why, when a caller names it. */
class AuthByExchangeToken(
    oauthHost: String,
    uid: UserId,
    exchangeToken: String,
    clientId: Int,
    initiator: Initiator?
) : OAuthTokenRequest(
    oauthHost,
    mapOf(
        "grant_type" to "exchange_token",
        "client_id" to clientId.toString(),
        "user_id" to uid.value.toString(),
        "exchange_token" to exchangeToken,
        "initiator" to initiator?.name?.lowercase()
    )
) {
    enum class Initiator { ADD_EDU_PROFILE, EXPIRED_TOKEN }
}
