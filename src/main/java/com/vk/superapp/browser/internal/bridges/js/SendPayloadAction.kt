/*
 * Sends a payload and its id to the presenter's view, tagged with the presenter's appId. The
 * presenter is captured at construction rather than looked up at call time.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.delegates.VkUiView

internal class SendPayloadAction(
    private val presenter: VkUiView.Presenter,
    private val id: Long,
    private val payload: String
) : () -> Unit {
    override fun invoke() {
        presenter.view.sendPayload(presenter.appId, id, payload)
    }
}
