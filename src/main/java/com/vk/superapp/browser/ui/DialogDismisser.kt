/*
 * Dismisses whatever dialog the shared reference holds when it is called, and does nothing if that
 * reference is null.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.core.ui.VkDialogInterface
import kotlin.jvm.internal.Ref

private class DialogDismisser(private val dialogRef: Ref.ObjectRef<VkDialogInterface?>) :
    () -> Unit {
    override fun invoke() {
        dialogRef.element?.dismiss()
    }
}
