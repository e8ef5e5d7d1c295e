/*
 * Strategy that requests the attachment as soon as the page is created and again each time it
 * becomes visible, so one page may ask more than once.
 */
package ru.pelraro.ui.attachmentsgallery

import ru.pelraro.logic.content.AttachInformation

internal class LoadOnHighPerformanceDevice(
    mailId: String,
    attachInformation: AttachInformation,
    requestLoadAttach: () -> Unit
) : LoadAttachStrategy(mailId, attachInformation, requestLoadAttach) {
    override fun onCreating() {
        log.d("High performance - Loading attach onCreating: " + attachInformation.fullName)
        loadAttach()
    }

    override fun onVisible() {
        log.d("High performance - Loading attach onVisible: " + attachInformation.fullName)
        loadAttach()
    }
}
