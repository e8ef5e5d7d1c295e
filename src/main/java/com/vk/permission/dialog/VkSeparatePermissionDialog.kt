package com.vk.permission.dialog

import androidx.fragment.app.DialogFragment

/** A dialog that lets the user allow some of the permissions it lists; the answer goes to its [Callback]. */
open class VkSeparatePermissionDialog : DialogFragment() {

    interface Callback {
        /** The keys of the permissions the user allowed. */
        fun onAllowed(keys: List<String>)

        fun onDismiss()
    }
}
