/*
 * Builds and shows a bottom-sheet modal telling the user the phone number can't be used for
 * sign-up. The modal has a tinted phone icon, puts the number in its message and offers two
 * buttons. Both buttons share one listener. The listener reports the click to the tracker and then
 * routes by button id to a presenter created for each open call, either to try another phone or to
 * go to support.
 */
package com.vk.auth.unavailable

import android.content.Context
import android.content.DialogInterface
import com.vk.auth.base.VkAuthModalDialogDelegate
import com.vk.auth.common.R
import com.vk.core.extensions.getDrawableCompat
import com.vk.core.extensions.resolveColor
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.bottomsheet.contract.ModalDialogInterface
import com.vk.superapp.ext.styledSak

/**
 * Модальное окно с сообщением о недоступном аккаунте при регистрации
 */
class UnavailableAccountModal(
    private val phone: String,
    private val tracker: VkAuthModalDialogDelegate? = null
) {

    fun open(context: Context) {
        val presenter = UnavailableAccountPresenter(phone)

        val icon = context.getDrawableCompat(R.drawable.vk_icon_phone_outline_56)
        // Mutating before tinting applies the tint to this drawable instance rather than to state
        // shared with other users of the same resource.
        icon?.mutate()
        icon?.setTint(context.resolveColor(R.attr.vk_landing_primary_button_background))

        val listener = ModalDialogInterface.OnClickListener { onDialogButtonClick(presenter, it) }

        ModalBottomSheet.Builder(context, tracker).styledSak()
            .setIcon(icon)
            .setTitle(R.string.vk_auth_sign_up_account_unavailable_title)
            .setActionButton(
                R.string.vk_auth_sign_up_account_unavailable_try_another_phone,
                listener
            )
            .setMessage(context.getString(R.string.vk_auth_sign_up_account_unavailable_message, phone))
            .setPositiveButton(R.string.vk_auth_sign_up_account_unavailable_go_to_support, listener)
            .show("UnavailableAccount")
    }

    private fun onDialogButtonClick(
        presenter: UnavailableAccountPresenter,
        which: Int
    ) {
        tracker?.onActionClick()
        // The click is reported to the tracker above for every id, but ids other than neutral and
        // positive lead to no presenter call.
        when (which) {
            DialogInterface.BUTTON_NEUTRAL -> presenter.onTryAnotherPhoneClick()
            DialogInterface.BUTTON_POSITIVE -> presenter.onSupportClick()
        }
    }
}
