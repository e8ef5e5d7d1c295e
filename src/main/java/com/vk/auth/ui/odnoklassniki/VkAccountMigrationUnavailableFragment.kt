/*
 * Tells the user that account linking failed and offers two actions: going back or opening a
 * support link. onCreateView inflates the layout through a styled inflater. onViewCreated then
 * fills the subtitle, sets up the toolbar and attaches the two button handlers. The lateinit
 * buttons are assigned there before their listeners are set, so the click handlers never see them
 * unset.
 */
package com.vk.auth.ui.odnoklassniki

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.vk.auth.common.R
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.ui.VkAuthToolbar
import com.vk.auth.utils.AuthUtils
import com.vk.auth.utils.VkConnectToolbarUtils
import com.vk.superapp.bridges.getSuperappLinksBridge
import com.vk.superapp.utils.styledSak

internal class VkAccountMigrationUnavailableFragment : Fragment() {

    private lateinit var supportButton: View
    private lateinit var tryAnotherPhoneButton: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AuthUtils.hideKeyboard(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This lookup tolerates a missing toolbar and only sets its picture. The later lookup adds
        // the navigation icon and its back handling.
        view.findViewById<VkAuthToolbar>(R.id.toolbar)?.apply {
            setPicture(VkConnectToolbarUtils.getToolbarPicture(requireContext()))
        }
        supportButton = view.findViewById(R.id.support_button)
        tryAnotherPhoneButton = view.findViewById(R.id.try_another_number_text_view)

        val subTitle: TextView = view.findViewById(R.id.subtitle_text_view)
        // The subtitle is the failure string with the friends string passed in as its format
        // argument.
        subTitle.text = getString(R.string.vk_account_linking_failed, getString(R.string.vk_account_linking_friends))

        view.findViewById<VkAuthToolbar>(R.id.toolbar).apply {
            setNavigationIconVisible(true)
            setNavigationOnClickListener {
                AuthUtils.hideKeyboard(it.context)
                requireActivity().onBackPressed()
            }
        }

        tryAnotherPhoneButton.setOnClickListener(::navigateBack)
        supportButton.setOnClickListener(::openSupportLink)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.styledSak().inflate(R.layout.vk_auth_linking_account_unavailable_fragment, container, false)
    }

    /**
     * The toolbar icon and the try-another-number button both lead here. The keyboard is hidden
     * before the activity handles back.
     */
    private fun navigateBack(view: View) {
        AuthUtils.hideKeyboard(view.context)
        requireActivity().onBackPressed()
    }

    private fun openSupportLink(view: View) {
        // If the client auth library's legal info has no support link, this throws
        // IllegalStateException when the button is pressed.
        val url = VkClientAuthLib.legalInfo.clientSupportServiceLink
            ?: throw IllegalStateException("init VkClientLegalInfo with clientSupportServiceLink")
        getSuperappLinksBridge().openUri(requireContext(), Uri.parse(url))
    }
}
