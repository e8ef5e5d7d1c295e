/*
 * Supplies loading data for a mini app wrapped in VkUiData.App. Most values are read from the
 * wrapped app, and the link is built from the host, the app id, the community id and the current
 * location fragment.
 */
package com.vk.superapp.browser.internal.delegates.presenters

import com.vk.api.sdk.VKHost
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.browser.internal.data.UrlFragment
import com.vk.superapp.browser.internal.delegates.data.VkUiData
import com.vk.superapp.browser.internal.utils.analytics.MiniAppEntryPoint

internal class VkUiAppDataProvider(
    override var data: VkUiData.App
) : VkUiDataProvider {

    /**
     * This field is mutable, and the next read of linkToLoad uses its current value.
     */
    override var location: UrlFragment? = null

    override val isFavorite: Boolean
        get() = data.app.isFavorite
    override val isHtmlGame: Boolean
        get() = data.app.isHtmlGame
    override val app: WebApiApplication?
        get() = data.app
    override val appId: Long
        get() = data.app.id
    override val dialogId: Long?
        get() = data.dialogId
    override val entryPoint: MiniAppEntryPoint
        get() = data.entryPoint
    override val linkToLoad: String
        get() {
            val communityId = data.app.communityId.takeIf { it != 0L }?.let { "_$it" }.orEmpty()
            val uri = location?.value?.takeIf { it.isNotBlank() }?.let { "#$it" }.orEmpty()
            return "https://${VKHost.host}/app${data.app.id}${communityId}${uri}"
        }
    /**
     * Apps get fixed values here: not vk_ui, no extra queries and no custom headers.
     */
    override val isVkUi: Boolean
        get() = false
    override val shouldAppendVkUiQueries: Boolean
        get() = false
    override val httpHeaders: Map<String, String>?
        get() = null
    override val urlToLoad: String?
        get() = data.urlToLoad

}
