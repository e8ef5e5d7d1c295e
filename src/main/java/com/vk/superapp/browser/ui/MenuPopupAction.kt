/*
 * Action that opens the browser view's menu popup when invoked.
 */
package com.vk.superapp.browser.ui

private class MenuPopupAction(
    private val browserView: VkBrowserView
) : () -> Unit {
    override fun invoke() {
        browserView.showMenuPopup()
    }
}
