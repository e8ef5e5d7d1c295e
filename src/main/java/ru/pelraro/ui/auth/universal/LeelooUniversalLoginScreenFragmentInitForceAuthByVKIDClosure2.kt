/*
 * Handles a click on the VK auth agreements text. It hides the keyboard and shows the VK consent
 * bottom sheet, built with the fast-login button's avatar URL, through the fragment's activity.
 * The fragment must be attached, since requireActivity throws otherwise.
 */
package ru.pelraro.ui.auth.universal

import androidx.fragment.app.DialogFragment
import com.vk.auth.ui.consent.VkConsentScreenBottomSheetFragment
import com.vk.auth.ui.fastloginbutton.VkFastLoginButton
import ru.pelraro.auth.BaseToolbarActivity
import ru.pelraro.ui.VkAuthAgreementsView

internal class LeelooUniversalLoginScreenFragmentInitForceAuthByVKIDClosure2(
    private val button: VkFastLoginButton,
    private val fragment: LeelooUniversalLoginScreenFragment
) : VkAuthAgreementsView.VkAuthAgreementsListener {
    override fun onAgreementClicked() {
        val dialog: DialogFragment = VkConsentScreenBottomSheetFragment.newInstance(button.getAvatarUrl())
        dialog.apply {
            BaseToolbarActivity.hideKeyboard(fragment.requireActivity())
            // The tag names the sheet so the fragment manager can find it later.
            show(fragment.requireActivity().supportFragmentManager, "VkConsentScreenBottomSheetFragment")
        }
    }
}
