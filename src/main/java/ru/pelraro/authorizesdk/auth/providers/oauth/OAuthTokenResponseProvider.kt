/*
 * A marker contract: every token response wrapper here must be Parcelable.
 */
package ru.pelraro.authorizesdk.auth.providers.oauth

import android.os.Parcelable

interface OAuthTokenResponseProvider : Parcelable
