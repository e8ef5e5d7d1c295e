/*
 * Dismissible handle whose dismiss does nothing, so dismissing it has no effect.
 */
package com.vk.superapp.browser.ui.router

import com.vk.superapp.bridges.SuperappUiRouterBridge

class BaseBrowserSuperrappUiRouterShowBadgesActionMenuHintClosure internal constructor() :
    SuperappUiRouterBridge.Dismissible {
    override fun dismiss() = Unit
}
