/*
 * Defines what presenters read to decide which page to open and how: app metadata, ids, entry
 * point, URLs and headers. There is one implementation for apps and one for plain pages.
 */
package com.vk.superapp.browser.internal.delegates.presenters

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.browser.internal.data.UrlFragment
import com.vk.superapp.browser.internal.delegates.data.VkUiData
import com.vk.superapp.browser.internal.utils.analytics.MiniAppEntryPoint

interface VkUiDataProvider {

    val data: VkUiData

    var location: UrlFragment?

    val isFavorite: Boolean

    val isHtmlGame: Boolean

    val app: WebApiApplication?

    val appId: Long

    val dialogId: Long?

    val entryPoint: MiniAppEntryPoint

    val linkToLoad: String

    val isVkUi: Boolean

    /**
     * This is true when there is no app.
     */
    val isInternal: Boolean
        get() = app?.isInternalVkUi ?: true

    val shouldAppendVkUiQueries: Boolean

    val httpHeaders: Map<String, String>?

    val urlToLoad: String?

}
