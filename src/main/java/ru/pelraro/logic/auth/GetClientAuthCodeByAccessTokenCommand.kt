package ru.pelraro.logic.auth

import android.content.Context

/**
 * Asks an authorization code for a client app (mail SDK sign-in) with the account's token; the
 * result is a [GetAuthCodeByAccessTokenCommand.Result.ClientResult].
 */
class GetClientAuthCodeByAccessTokenCommand(context: Context, params: Params, usePostParams: Boolean) :
    GetAuthCodeByAccessTokenCommand(context, params, usePostParams)
