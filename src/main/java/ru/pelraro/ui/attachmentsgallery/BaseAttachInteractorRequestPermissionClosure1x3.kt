/*
 * Sets the shared rationale flag to true each time it runs; the permission request argument itself
 * is never read.
 */
package ru.pelraro.ui.attachmentsgallery

import java.util.concurrent.atomic.AtomicReference
import ru.pelraro.permissions.PermissionRequest

@Suppress("FunctionName")
internal class BaseAttachInteractorRequestPermissionClosure1x3(private val showRationale: AtomicReference<Boolean?>) : (PermissionRequest) -> Unit {
    override fun invoke(it: PermissionRequest) {
        showRationale.set(true)
    }
}
