/*
 * Dismissible handle whose dismiss returns Unit and does nothing else.
 */
package com.vk.superapp.browser.ui.router

import com.vk.superapp.bridges.SuperappUiRouterBridge

class BaseBrowserSuperrappUiRouterShowRecommendationHintClosure internal constructor() :
    SuperappUiRouterBridge.Dismissible {
    override fun dismiss() = Unit
}
