/*
 * Shows the existing-profile screen for accounts that are not asked for a password. It displays
 * the avatar, the name, a masked phone number and a "continue as" button. It registers no
 * listeners or observers, so detachAdditionalViews has nothing to undo.
 */
package com.vk.auth.existingprofile

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.vk.auth.common.R
import com.vk.auth.utils.VkAuthViewUtils
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.stat.sak.scheme.SchemeStatSak

class ExistingProfileNoPasswordFragment : BaseExistingProfileFragment() {

    override var contentLayoutId: Int =
        R.layout.vk_auth_existing_profile_login_no_password_fragment

    override var askPassword: Boolean = false

    /**
     * Reports a separate statistics screen from the password variant, so the two screens can be
     * told apart.
     */
    override fun getEventScreen(): SchemeStatSak.EventScreen = SchemeStatSak.EventScreen.REGISTRATION_EXISTENT_ACCOUNT_NO_PASSWORD

    private lateinit var phoneNumberView: TextView

    override fun detachAdditionalViews() {
        // do nothing
    }

    override fun fillFromProfileInfo() {
        val context = requireContext()
        val params = VkAuthViewUtils.createAvatarImageParams(context)
        avatarController.load(data.authProfileInfo.avatar, params)
        nameView.text = data.authProfileInfo.fullName
        // The phone comes from the profile info and goes through replacePhoneAsterisks before it
        // is displayed.
        phoneNumberView.text = VkPhoneFormatUtils.replacePhoneAsterisks(data.authProfileInfo.phone)
        loginButton.text = getString(R.string.vk_auth_account_continue_as, data.authProfileInfo.fullName)
    }

    /**
     * fillFromProfileInfo reads phoneNumberView, so this lateinit must be assigned first.
     */
    override fun initAdditionalViews(view: View, savedInstanceState: Bundle?) {
        phoneNumberView = view.findViewById(R.id.phone_number)
    }
}
