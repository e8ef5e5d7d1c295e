package com.vk.superapp.bridges

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.vk.api.sdk.VKHost
import com.vk.superapp.api.dto.app.WebApiApplication

/** A home-screen shortcut opens the app's page, which the host routes back to the mini app. */
class DefaultSuperappShortcutBridge : SuperappShortcutBridge {
    override fun createShortcutIntent(context: Context, app: WebApiApplication): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://${VKHost.getHost()}/app${app.id}"))
            .setPackage(context.packageName)
}
