/*
 * Fills the passport header from a ProfileShortInfo. It loads the avatar and shows up to two text
 * lines, chosen from name, phone and email in that order of preference. Blank values count as
 * missing, and any line left empty is hidden.
 */
package com.vk.auth.passport

import android.view.View
import android.widget.TextView
import com.vk.auth.common.R
import com.vk.auth.utils.VkAuthViewUtils
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.core.ui.image.VKImageController
import com.vk.superapp.api.dto.account.ProfileShortInfo

internal class PassportUserInformationDelegate(
        private val view: VkBasePassportView,
        avatarController: VKImageController<out View>
) {

    /**
     * Unchecked cast so that load can be called on a controller that arrives with an out-projected
     * type.
     */
    private val avatarController: VKImageController<View> = avatarController as VKImageController<View>
    private val titleView: TextView = view.findViewById(R.id.vk_passport_title)
    private val subtitleView: TextView = view.findViewById(R.id.vk_passport_subtitle)

    fun showData(profile: ProfileShortInfo) {
        avatarController.load(profile.photo200, VkAuthViewUtils.createAvatarImageParams(view.context))
        var foundName = profile.fullName.takeIf { !it.isNullOrBlank() }
        var foundPhone = profile.phone
                .takeIf { !it.isNullOrBlank() }
                ?.let { VkPhoneFormatUtils.replacePhoneAsterisks(it) }
        var foundEmail = profile.email.takeIf { !it.isNullOrBlank() }

        // Values shift up to fill gaps: the title gets the first present value among name, phone
        // and email, and the subtitle gets the next one. Example: no name with phone and email
        // gives title = phone and subtitle = email. Only an email gives title = email and no
        // subtitle.
        if (foundName != null) {
            if (foundPhone != null) {
                // pass
            } else {
                foundPhone = foundEmail
                foundEmail = null
            }
        } else {
            if (foundPhone != null) {
                foundName = foundPhone
                foundPhone = foundEmail
                foundEmail = null
            } else {
                foundName = foundEmail
                foundEmail = null
            }
        }

        if (foundName != null) {
            titleView.text = foundName
            titleView.setVisible()
        } else {
            titleView.setGone()
        }

        if (foundPhone != null) {
            subtitleView.text = foundPhone
            subtitleView.setVisible()
        } else {
            subtitleView.setGone()
        }
    }
}
