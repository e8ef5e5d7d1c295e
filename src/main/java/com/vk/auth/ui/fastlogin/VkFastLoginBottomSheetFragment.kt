package com.vk.auth.ui.fastlogin

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.vk.silentauth.SilentAuthInfo

/** The fast sign-in form in a dialog, offering the given known users first. */
class VkFastLoginBottomSheetFragment : DialogFragment() {

    private var users: List<SilentAuthInfo> = emptyList()

    /** Whether the dialog closes itself once sign-in completes. */
    var dismissOnComplete: Boolean = true
        private set

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        val view = VkFastLoginView(requireContext())
        if (users.isNotEmpty()) {
            view.showUsers(users.map { VkSilentAuthUiInfo(it, null, 0, null) }, false, false)
        }
        dialog.setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return dialog
    }

    /** Sets up the dialog. */
    class Builder {
        private var users: List<SilentAuthInfo> = emptyList()

        private var dismissOnComplete = true

        fun provideUsers(users: List<SilentAuthInfo>): Builder = apply { this.users = users }

        fun setDismissOnComplete(dismissOnComplete: Boolean): Builder = apply { this.dismissOnComplete = dismissOnComplete }

        fun show(fragmentManager: FragmentManager, tag: String): VkFastLoginBottomSheetFragment =
            VkFastLoginBottomSheetFragment().also {
                it.users = users
                it.dismissOnComplete = dismissOnComplete
                it.show(fragmentManager, tag)
            }
    }
}
