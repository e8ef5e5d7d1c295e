package com.vk.auth.oauth

import android.content.Context
import com.vk.silentauth.client.SilentAuthInfoProvider

/**
 * Makes the mail service's silent sign-in provider. The mail sign-in module here offers no silent
 * provider (its sign-in server is outside), so none is made and the service is skipped.
 */
internal object MailRuProviderFactory {
    val factory: (Context) -> SilentAuthInfoProvider? = { null }
}
