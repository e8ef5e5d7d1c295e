/*
 * Models one cell of the recommendations strip: either a Loading placeholder or a Recommendation
 * wrapping a WebApiApplication, whose icon URL is picked for a 56 dp width and cached on first
 * access.
 */
package com.vk.superapp.browser.internal.ui.menu.action

import com.vk.core.util.Screen
import com.vk.superapp.api.dto.app.WebApiApplication

internal sealed class RecommendationItem {

    object Loading : RecommendationItem()

    data class Recommendation(
        val webApp: WebApiApplication
    ) : RecommendationItem() {

        val title: String
            get() = webApp.title

        val iconUrl: String by lazy {
            webApp.icon.getImageByWidth(Screen.dp(56)).url
        }

    }

}
