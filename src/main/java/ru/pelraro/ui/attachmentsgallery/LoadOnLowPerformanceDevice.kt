/*
 * Strategy that defers loading until the page becomes visible, so pages created off-screen request
 * nothing.
 */
package ru.pelraro.ui.attachmentsgallery

import ru.pelraro.logic.content.AttachInformation

internal class LoadOnLowPerformanceDevice(
    mailId: String,
    attachInformation: AttachInformation,
    requestLoadAttach: () -> Unit
) : LoadAttachStrategy(mailId, attachInformation, requestLoadAttach) {
    /**
     * Intentionally empty: creating a page triggers no load.
     */
    override fun onCreating() {
    }

    override fun onVisible() {
        log.d("Loading attach onVisibleState: " + attachInformation.fullName)
        loadAttach()
    }
}
