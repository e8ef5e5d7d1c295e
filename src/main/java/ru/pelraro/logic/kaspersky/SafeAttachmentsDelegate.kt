/*
 * Judges a list of attachables as safe only if it holds at least one AttachInformation. Every such
 * entry must also pass isSafe, and entities of other types are ignored.
 */
package ru.pelraro.logic.kaspersky

import ru.pelraro.logic.content.AttachInformation
import ru.pelraro.ui.fragments.adapter.AttachableEntity

class SafeAttachmentsDelegate {
    fun allAttachesSafe(attaches: List<AttachableEntity>): Boolean {
        // Without any attachment information there is nothing to call safe
        if (attaches.none { it is AttachInformation }) {
            return false
        }
        return attaches.filterIsInstance<AttachInformation>()
            .all(::isSafe)
    }

    /**
     * An entry not flagged unsafe still fails when its scan status is anything other than HEALTHY.
     */
    fun isSafe(attach: AttachInformation): Boolean =
        !attach.isUnsafe() && attach.scanStatus == AttachInformation.ScanStatus.HEALTHY

}
