/*
 * Deferred action that shows a separate permission dialog in the activity's support fragment
 * manager, with an empty tag.
 */
package com.vk.superapp.browser.ui.router

import androidx.fragment.app.FragmentActivity
import com.vk.permission.dialog.VkSeparatePermissionDialog

internal class PermissionDialogShower(
    private val dialog: VkSeparatePermissionDialog,
    private val activity: FragmentActivity
) : () -> Unit {

    override fun invoke() {
        dialog.show(activity.supportFragmentManager, "")
    }
}
