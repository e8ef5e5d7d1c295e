@file:JvmName("AccountInfoUtilsKt")

package ru.pelraro.auth.request.util

import android.content.Context
import ru.pelraro.auth.Authenticator

/**
 * The "act_mode" of a registration request: "add" when the device already holds an account of the
 * app (the new one is added beside it), none for the first account.
 */
fun getActMode(context: Context, email: String?): String? {
    val accounts = Authenticator.getAccountManagerWrapper(context.applicationContext)
        .getAccountsByType2(Authenticator.ACCOUNT_TYPE)
    return if (accounts.any { it.name != email }) "add" else null
}

fun getAccountInfo(context: Context, email: String?): String? = getActMode(context, email)
