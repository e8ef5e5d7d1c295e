/*
 * Opens the ban screen and the debug-logs screen, building explicit intents from the fragment's
 * context or from the given context.
 */
package com.vk.superapp.browser.ui.router

import android.content.Context
import android.content.Intent
import com.vk.auth.vkui.VkAuthBrowserFragment
import com.vk.superapp.browser.ui.VkBrowserActivity
import com.vk.superapp.core.api.models.BanInfo
import com.vk.superapp.core.extensions.toActivitySafe
import com.vk.superapp.logs.SuperappDebugLogsActivity

/**
 * Базовая реализация роутинга
 */
open class BaseSuperrappUiRouter : BaseBrowserSuperrappUiRouter() {

    /**
     * Открывает экран с ошибкой о блокировке аккаунта.
     *
     * @param banInfo информация о блокировке.
     */
    override fun openBannedScreen(banInfo: BanInfo) {
        // With no fragment, or a fragment without a context, the call returns without opening
        // anything.
        val fragment = fragment ?: return
        val context = fragment.context ?: return
        val intent = VkBrowserActivity.createIntent(
            context,
            VkAuthBrowserFragment::class.java,
            VkAuthBrowserFragment.createArgsForBanedUser(banInfo)
        )
        // Request code 140 comes back with the result; if toActivitySafe yields null, nothing
        // starts.
        context.toActivitySafe()?.startActivityForResult(intent, 140)
    }

    override fun openDebugLogs(context: Context) {
        val intent = Intent(context, SuperappDebugLogsActivity::class.java)
        // NEW_TASK lets startActivity work from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
