/*
 * Dismissible handle with a no-op dismiss; calling it any number of times changes nothing.
 */
package com.vk.superapp.browser.ui.router

import com.vk.superapp.bridges.SuperappUiRouterBridge

class BaseBrowserSuperrappUiRouterShowBadgesIntroHintClosure internal constructor() :
    SuperappUiRouterBridge.Dismissible {
    override fun dismiss() = Unit
}
