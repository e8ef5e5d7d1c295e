/*
 * Loads the attachment on both lifecycle hooks. Both hooks go through the overridden loadAttach,
 * which logs a "Not loading" message and then still calls requestLoadAttach.
 */
package ru.pelraro.ui.attachmentsgallery

import ru.pelraro.logic.content.AttachInformation

internal class DontLoadAttachStrategy(
    mailId: String,
    attachInformation: AttachInformation,
    requestLoadAttach: () -> Unit
) : LoadAttachStrategy(mailId, attachInformation, requestLoadAttach) {

    override fun onCreating() {
        loadAttach()
    }

    override fun onVisible() {
        loadAttach()
    }

    override fun loadAttach() {
        log.d("Not loading attach " + attachInformation.fullName)
        requestLoadAttach()
    }
}
