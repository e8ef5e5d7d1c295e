/*
 * Shows the personal variant of the VK ID bind promo. bindViews fills the base class's logo,
 * description and button containers with fixed layouts, then wires up the agreements text, the
 * logo and the bind button. The avatar URL goes from newInstance through the fragment arguments
 * into onCreate, and from there to both the Glide avatar load and the consent bottom sheet. Screen
 * orientation decides which logo layout is inflated, and setupLogo asks the same question again so
 * that it looks up views that exist in that layout.
 */
package ru.pelraro.ui.auth.universal.vkidbindpromo.implementations

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.fly.app.mail.R
import com.vk.auth.ui.consent.VkConsentScreenBottomSheetFragment
import ru.pelraro.auth.BaseToolbarActivity
import ru.pelraro.imageloader.RoundedImageView
import ru.pelraro.ui.VkAuthAgreementsView
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindPromo

class VKIDBindPersonalPromo() : VKIDBindPromo() {
    companion object {
        /**
         * The key must match the one read in onCreate, because that is where the URL is read back.
         * Fragment arguments survive recreation by the system, and a constructor parameter would
         * not.
         */
        fun newInstance(avatarUrl: String): VKIDBindPersonalPromo {
            return VKIDBindPersonalPromo().apply {
                val bundle = Bundle()
                bundle.putString("avatar_url_key", avatarUrl)
                arguments = bundle
            }
        }
    }

    /**
     * This stays null until onCreate runs, and it stays null if the fragment was built without
     * newInstance. In that case no avatar is loaded and the consent sheet receives null.
     */
    private var avatarUrl: String? = null

    private lateinit var agreementsTexts: VkAuthAgreementsView
    private lateinit var bindButton: ConstraintLayout
    private var defaultLogoView: ImageView? = null
    /**
     * This is nullable because findViewById returns null when the inflated layout has no such id,
     * as in landscape, where the default logo layout is used instead.
     */
    private var personalLogoView: RoundedImageView? = null

    /**
     * Landscape picks the default logo layout. Portrait, an undefined orientation and a null
     * context all fall back to the personal layout.
     */
    private fun getOrientationLogoLayout(): Int {
        return when (context?.resources?.configuration?.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                R.layout.logo_view_vkid_bind_promo_default
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                R.layout.logo_view_vkid_bind_promo_personal
            }
            else -> {
                R.layout.logo_view_vkid_bind_promo_personal
            }
        }
    }

    /**
     * Masking uiMode keeps only the night bits. UI_MODE_NIGHT_YES picks the dark icon, and
     * NIGHT_NO, an undefined value or a null context all pick the light one.
     */
    @DrawableRes private fun getBindIconRes(): Int {
        return when (context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
            Configuration.UI_MODE_NIGHT_NO -> {
                R.drawable.vkid_bind_icon
            }
            Configuration.UI_MODE_NIGHT_YES -> {
                R.drawable.vkid_bind_dark_icon
            }
            else -> {
                R.drawable.vkid_bind_icon
            }
        }
    }

    fun getLogoLayout(): Int {
        return getOrientationLogoLayout()
    }

    fun getDescriptionLayout(): Int {
        return R.layout.description_view_vkid_bind_promo_personal
    }

    fun getButtonLayout(): Int {
        return R.layout.button_view_vkid_bind_promo_personal
    }

    private fun setupAgreements() {
        val bindText = resources.getString(R.string.bind_verb)
        agreementsTexts.setButtonTexts(bindText)

        agreementsTexts.setListener(object : VkAuthAgreementsView.VkAuthAgreementsListener {
            override fun onAgreementClicked() {
                // The keyboard is hidden before the sheet is shown. The sheet is added to the
                // activity's fragment manager under a fixed tag.
                val fragment: DialogFragment = VkConsentScreenBottomSheetFragment.newInstance(avatarUrl)
                BaseToolbarActivity.hideKeyboard(requireActivity())
                fragment.show(requireActivity().supportFragmentManager, "VkConsentScreenBottomSheetFragment")
            }
        })
    }

    private fun setupPersonalLogo() {
        personalLogoView = logoContainer.findViewById(R.id.personal_vkid_bind_promo_logo_imageview)
        // The !! calls rest on this null check, because personalLogoView is a mutable property and
        // cannot be smart-cast.
        if (avatarUrl != null && personalLogoView != null) {
            Glide.with(personalLogoView!!).load(avatarUrl).into(personalLogoView!!)
        }
    }

    private fun setupDefaultLogo() {
        defaultLogoView = logoContainer.findViewById(R.id.default_vkid_bind_promo_logo_imageview)
        defaultLogoView?.setImageResource(getBindIconRes())
    }

    private fun setupLogo() {
        // This must repeat the choice that getLogoLayout made in bindViews. Otherwise the lookup
        // would target an image view that is not in the inflated layout.
        if (getOrientationLogoLayout() == R.layout.logo_view_vkid_bind_promo_personal) {
            setupPersonalLogo()
        } else {
            setupDefaultLogo()
        }
    }

    override fun bindViews() {
        // With attachToRoot set to true, each layout is added straight into its container, which
        // is why the lookups below search buttonContainer.
        layoutInflater.inflate(getLogoLayout(), logoContainer, true)
        layoutInflater.inflate(getDescriptionLayout(), descriptionContainer, true)
        layoutInflater.inflate(getButtonLayout(), buttonContainer, true)

        agreementsTexts = buttonContainer.findViewById(R.id.full_agreements_vkid_bind_promo_personal)
        bindButton = buttonContainer.findViewById(R.id.bind_email_to_vkid_button_personal)

        // Both lateinit fields must be assigned before these calls, or the calls throw
        // UninitializedPropertyAccessException.
        setupAgreements()
        setupLogo()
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

    /**
     * The view argument is ignored, and the click is handed to the base class's onDeclineClicked.
     */
    private fun onBindButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        onDeclineClicked()
    }

    private fun setupBindButton() {
        bindButton.setOnClickListener {
            onBindButtonClick(it)
        }
    }

    override fun clearViewCache() {
        views.clear()
    }

    /**
     * clearViewCache empties this map each time the fragment's view is destroyed.
     */
    val views = mutableMapOf<Int, View>()
}
