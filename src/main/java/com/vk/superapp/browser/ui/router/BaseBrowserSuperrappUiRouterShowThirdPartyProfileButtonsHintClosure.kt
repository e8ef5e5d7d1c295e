/*
 * Dismissible handle with an empty dismiss, so closing it never changes state.
 */
package com.vk.superapp.browser.ui.router

import com.vk.superapp.bridges.SuperappUiRouterBridge

class BaseBrowserSuperrappUiRouterShowThirdPartyProfileButtonsHintClosure internal constructor() :
    SuperappUiRouterBridge.Dismissible {
    override fun dismiss() = Unit
}
