/*
 * Shows the personal wrong-password variant of the VK ID bind promo. bindViews inflates fixed
 * logo, description and button layouts, then wires up the agreements text, a Lottie animation and
 * a VK fast login button. The avatar URL goes through the fragment arguments into onCreate and is
 * used only when the agreements link opens the consent bottom sheet. The fast login button shows a
 * localized action text built from the first name it supplies, and its click goes to the base
 * class's onDeclineClicked.
 */
package ru.pelraro.ui.auth.universal.vkidbindpromo.implementations.wrongpassword

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieAnimationView
import com.fly.app.mail.R
import com.vk.auth.ui.consent.VkConsentScreenBottomSheetFragment
import com.vk.auth.ui.fastloginbutton.VkFastLoginButton
import ru.pelraro.auth.BaseToolbarActivity
import ru.pelraro.registration.ui.RegistrationAccessibilityDelegate
import ru.pelraro.ui.VkAuthAgreementsView
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindPromo

class VKIDBindWrongPasswordPersonalPromo() : VKIDBindPromo() {
    companion object {
        /**
         * The key must match the one read in onCreate. Fragment arguments are kept when the
         * fragment is recreated.
         */
        fun newInstance(avatarUrl: String): VKIDBindWrongPasswordPersonalPromo {
            return VKIDBindWrongPasswordPersonalPromo().apply {
                val bundle = Bundle()
                bundle.putString("avatar_url_key", avatarUrl)
                arguments = bundle
            }
        }
    }

    private var avatarUrl: String? = null

    private lateinit var agreementsTexts: VkAuthAgreementsView
    private lateinit var bindButton: VkFastLoginButton
    private var animationView: LottieAnimationView? = null

    fun getLogoLayout(): Int {
        return getWrongPasswordLogoLayout()
    }

    fun getDescriptionLayout(): Int {
        return R.layout.description_view_vkid_bind_wrong_password_promo_personal
    }

    fun getButtonLayout(): Int {
        return R.layout.button_view_vkid_bind_wrong_password_promo_personal
    }

    private fun getWrongPasswordLogoLayout(): Int {
        return R.layout.logo_view_vkid_bind_wrong_password_promo_personal
    }

    private fun setupAgreements() {
        // The agreements text is built around the continue verb, while the other personal promo
        // uses the bind verb.
        val bindText = resources.getString(R.string.continue_verb)
        agreementsTexts.setButtonTexts(bindText)

        agreementsTexts.setListener(object : VkAuthAgreementsView.VkAuthAgreementsListener {
            override fun onAgreementClicked() {
                val fragment: DialogFragment = VkConsentScreenBottomSheetFragment.newInstance(avatarUrl)
                BaseToolbarActivity.hideKeyboard(requireActivity())
                fragment.show(requireActivity().supportFragmentManager, "VkConsentScreenBottomSheetFragment")
            }
        })
    }

    override fun bindViews() {
        layoutInflater.inflate(getLogoLayout(), logoContainer, true)
        layoutInflater.inflate(getDescriptionLayout(), descriptionContainer, true)
        layoutInflater.inflate(getButtonLayout(), buttonContainer, true)

        agreementsTexts = buttonContainer.findViewById(R.id.full_agreements_vkid_bind_promo_personal)
        // The lateinit fields must be set before the setup calls below. The animation view is
        // searched for in the whole fragment view and may be null, in which case playAnimation
        // does nothing.
        bindButton = buttonContainer.findViewById(R.id.btnVkIdAuth)
        animationView = view?.findViewById(R.id.animation_view)

        setupAgreements()
        startAnimation()
        setupBindButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        avatarUrl = arguments?.getString("avatar_url_key")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private fun onBindButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        onDeclineClicked()
    }

    private fun playAnimation() {
        animationView?.playAnimation()
    }

    private fun startAnimation() {
        playAnimation()
    }

    private fun setupBindButton() {
        bindButton.setOnClickListener {
            onBindButtonClick(it)
        }
        // Converts 16sp to pixels with the current display metrics. For example, with a scaled
        // density of 2, this gives 32 pixels.
        bindButton.setOneLineTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics))
        bindButton.setTextGetter(object : VkFastLoginButton.TextGetter() {
            override fun getActionText(
                context: Context,
                firstName: String,
                lastName: String,
                actionTextSize: VkFastLoginButton.ActionTextSize
            ): String {
                // Only the first name is inserted into the string. lastName and actionTextSize are
                // ignored, so every text size gets the same text.
                return resources.getString(R.string.promo_vkid_bind_email_button_personal_action, firstName)
            }
        })
        RegistrationAccessibilityDelegate().setupBindButton(bindButton, true)
    }

    override fun clearViewCache() {
        views.clear()
    }

    /**
     * clearViewCache empties this map each time the fragment's view is destroyed.
     */
    val views = mutableMapOf<Int, View>()
}
