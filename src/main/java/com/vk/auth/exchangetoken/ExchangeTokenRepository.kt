package com.vk.auth.exchangetoken

/** Keeps the token that a signed-in session can be exchanged for later. */
interface ExchangeTokenRepository {
    fun getExchangeToken(): String?
}
