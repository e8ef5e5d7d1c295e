/*
 * Wraps the personal VK bind layout, which holds a VK fast login button and an agreements view.
 * Unlike the default wrapper, it calls onBindRequested as soon as it is constructed, so the
 * delegate starts listening without waiting for a click. The button is styled blue and sized by
 * orientation. Tapping the agreement link opens a VK consent sheet built from photoUrl. On bind
 * success it only hides the bind view.
 */
package ru.pelraro.ui.fragments.settings.security.vkbind

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.fly.app.mail.R
import com.vk.auth.ui.consent.VkConsentScreenBottomSheetFragment
import com.vk.auth.ui.fastloginbutton.VkFastLoginButton
import ru.pelraro.auth.BaseToolbarActivity
import ru.pelraro.ui.VkAuthAgreementsView

internal class PersonalVkBindViewWrapper(
    emailBinder: VkBindDelegate,
    private val fragment: Fragment,
    private val vkBindView: View,
    val photoUrl: String
) : VkBindViewWrapper {

    private lateinit var vkButton: VkFastLoginButton
    private lateinit var agreements: VkAuthAgreementsView

    init {
        // Views are found first because every later step uses the lateinit fields.
        findViews()
        emailBinder.onBindRequested()
        styleVkButton()
        setupAgreements()
    }

    private fun findViews() {
        agreements = vkBindView.findViewById(R.id.vk_bind_agreements)
        vkButton = vkBindView.findViewById(R.id.vk_auth_button)
    }

    private fun setupAgreements() {
        val bindString = fragment.requireContext().getString(R.string.vk_bind_email_continue_verb)
        // Only the first button text is replaced, with the continue verb string.
        agreements.setButtonTexts(btnText1 = bindString)
        agreements.setListener(object : VkAuthAgreementsView.VkAuthAgreementsListener {
            override fun onAgreementClicked() {
                // photoUrl is the avatar URL taken from the delegate's personal state; the
                // keyboard is hidden before the sheet is shown.
                val consentScreenFragment = VkConsentScreenBottomSheetFragment.newInstance(photoUrl)
                BaseToolbarActivity.hideKeyboard(fragment.requireActivity())
                consentScreenFragment.show(
                    fragment.requireActivity().supportFragmentManager,
                    "VkConsentScreenBottomSheetFragment"
                )
            }
        })
    }

    private fun applyOrientation(configuration: Configuration) {
        val orientation = configuration.orientation
        // Landscape gives a content-wide button; portrait and any other value give full width.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setButtonWidth(WRAP_CONTENT)
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setButtonWidth(MATCH_PARENT)
        } else {
            setButtonWidth(MATCH_PARENT)
        }
    }

    private fun styleVkButton() {
        vkButton.setButtonStyle(VkFastLoginButton.ButtonStyle.BLUE)
        val configuration = fragment.requireContext().resources.configuration
        applyOrientation(configuration)
    }

    private fun setButtonWidth(width: Int) {
        vkButton.layoutParams = LinearLayout.LayoutParams(width, WRAP_CONTENT)
    }

    /**
     * No sheet is dismissed here, unlike in the default wrapper.
     */
    override fun onBindSuccess() {
        vkBindView.isVisible = false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        applyOrientation(newConfig)
    }
}
