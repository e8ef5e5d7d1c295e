/*
 * Ignores the view it is given, sets the browser view's console-button flag to enabled, and then
 * shows the button.
 */
package com.vk.superapp.browser.ui

import android.view.View

private class ConsoleButtonEnabler(private val browserView: VkBrowserView) : (View) -> Unit {
    override fun invoke(top: View) {
        browserView.consoleButtonEnabled = true
        browserView.showConsoleButton()
    }
}
