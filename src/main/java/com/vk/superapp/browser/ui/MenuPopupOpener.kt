/*
 * Each call asks the given browser view to show its menu popup.
 */
package com.vk.superapp.browser.ui

private class MenuPopupOpener(private val browserView: VkBrowserView) : () -> Unit {
    override fun invoke() {
        browserView.showMenuPopup()
    }
}
