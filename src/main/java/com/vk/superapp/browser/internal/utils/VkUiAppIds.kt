/*
 * Maps known mini-app numeric ids to optional URL path segments and builds links on the current VK
 * host from either the id or the path. Companion helpers check whether an id is VK Pay and resolve
 * a static URL back to an entry by its path prefix.
 */
package com.vk.superapp.browser.internal.utils

import android.net.Uri
import com.vk.api.sdk.VKHost

enum class VkUiAppIds(
    val value: Int,
    val path: String?
) {
    APP_ID_UNKNOWN(-1, null),
    APP_ID_VK_PAY_OLD(6217559, "vkpay"),
    APP_ID_VK_PAY(7131443, "vkpay"),
    APP_ID_VK_PAY_LOCAL(7658749, null),
    APP_ID_ACCOUNT(7344294, "account"),
    APP_ID_BLOCKED(6772175, "blocked"),
    APP_ID_COVID_19(7362610, null),
    APP_ID_VK_COMBO(7354476, "vkcombo");

    fun appName() = "app$value"

    fun appLinkPath() = "https://${VKHost.getHost()}/$path"

    fun appLink() = "https://${VKHost.getHost()}/${appName()}"

    val id: Long
        get() = value.toLong()

    companion object {
        val vkPayId
            get() = APP_ID_VK_PAY_OLD

        fun isVkPayApp(appId: Long) = appId == APP_ID_VK_PAY_OLD.id || appId == APP_ID_VK_PAY.id

        fun deprecatedGetAppIdByStaticUrl(url: String): VkUiAppIds {
            val path = Uri.parse(url).path ?:
            throw IllegalArgumentException("Empty url for vk ui")

            // Entries are checked in declaration order, so for "/vkpay/..." the old VK Pay entry
            // wins over the newer one sharing that path; entries without a path never match.
            return values().firstOrNull {
                it.path != null && path.startsWith("/${it.path}")
            } ?: APP_ID_UNKNOWN
        }
    }
}
