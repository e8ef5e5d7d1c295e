/*
 * Supplies loading data for a plain page wrapped in VkUiData.Page, with no app behind it.
 * App-specific values are fixed to false, null or UNKNOWN, and the rest come from the page data.
 * Since app is null, the inherited isInternal is always true.
 */
package com.vk.superapp.browser.internal.delegates.presenters

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.browser.internal.data.UrlFragment
import com.vk.superapp.browser.internal.delegates.data.VkUiData
import com.vk.superapp.browser.internal.utils.analytics.MiniAppEntryPoint

internal class VkUiPageDataProvider(
    override val data: VkUiData.Page
) : VkUiDataProvider {

    override var location: UrlFragment? = null
    override val isFavorite: Boolean
        get() = false
    override val isHtmlGame: Boolean
        get() = false
    override val app: WebApiApplication?
        get() = null
    override val appId: Long
        get() = data.appId
    override val dialogId: Long?
        get() = null
    override val entryPoint: MiniAppEntryPoint
        get() = MiniAppEntryPoint.UNKNOWN
    /**
     * This falls back to an empty string when the page has no URL, while urlToLoad stays null.
     */
    override val linkToLoad: String
        get() = data.urlToLoad.orEmpty()
    override val isVkUi: Boolean
        get() = data.isVkUi
    override val shouldAppendVkUiQueries: Boolean
        get() = data.shouldAppendVkUiQueries
    /**
     * The type is non-null here, narrowing the nullable type in the interface.
     */
    override val httpHeaders: Map<String, String>
        get() = data.headers
    override val urlToLoad: String?
        get() = data.urlToLoad

}
