/*
 * Offers helpers for auth flows. One collects the exchange tokens of stored users, from either the
 * multi-account provider or the plain users store. The others classify VK API failures by error
 * code or subcode, and the Throwable variants return false for anything that is not a
 * VKApiExecutionException.
 */
package com.vk.auth.utils

import android.content.Context
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.internal.AuthLibBridge

/**
 * Returns an empty list when the chosen source is null or loads no users.
 */
internal fun AuthLibBridge.getExchangeTokens(context: Context, forMultiAccount: Boolean): List<String> {
    return if (forMultiAccount) {
        multiAccountUsersProvider?.loadUsersSync(context)
            ?.map { it.exchangeToken }
            .orEmpty()
    } else {
        usersStore?.loadUsersSync(context)
            ?.map { it.exchangeToken }
            .orEmpty()
    }
}

fun VKApiExecutionException.isFloodError() = code == 103 || code == 1112 || code == 9

fun Throwable.isFloodError(): Boolean {
    return this is VKApiExecutionException && isFloodError()
}

fun VKApiExecutionException.isCodeIncorrectException() = code == 1110

fun VKApiExecutionException.isExchangeTokenExpiredError() = code == 3

fun Throwable.isTooOldError(): Boolean {
    return this is VKApiExecutionException && subcode == 1105
}

fun Throwable.isTooYoungError(): Boolean {
    return this is VKApiExecutionException && subcode == 1106
}
