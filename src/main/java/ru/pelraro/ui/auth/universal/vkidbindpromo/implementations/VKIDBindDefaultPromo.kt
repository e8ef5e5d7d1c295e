/*
 * Fills the logo, description and button containers of a VK ID bind promo with default layouts,
 * then wires the inflated views. bindViews inflates each layout, finds the logo image and the
 * button inside them, picks the logo drawable by night mode, and makes the button open the sign-in
 * sheet. The two lateinit fields are set only in bindViews, so updateLogoIcon and setupBindButton
 * must run after those lookups.
 */
package ru.pelraro.ui.auth.universal.vkidbindpromo.implementations

import android.content.res.Configuration
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.fly.app.mail.R

import ru.pelraro.registration.ui.RegistrationAccessibilityDelegate
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindPromo

class VKIDBindDefaultPromo : VKIDBindPromo() {
    private lateinit var logoImageView: ImageView
    private lateinit var bindButton: ConstraintLayout

    fun getLogoLayoutId(): Int {
        return R.layout.logo_view_vkid_bind_promo_default
    }

    fun getDescriptionLayoutId(): Int {
        return R.layout.description_view_vkid_bind_promo_default
    }

    fun getButtonLayoutId(): Int {
        return R.layout.button_view_vkid_bind_promo_default
    }

    override fun bindViews() {
        
        // With attachToRoot true, each inflated layout is added straight into its container, so
        // the later findViewById calls search these containers.
        layoutInflater.inflate(getLogoLayoutId(), logoContainer, true)
        layoutInflater.inflate(getDescriptionLayoutId(), descriptionContainer, true)
        layoutInflater.inflate(getButtonLayoutId(), buttonContainer, true)
        
        
        logoImageView = logoContainer.findViewById(R.id.default_vkid_bind_promo_logo_imageview)
        bindButton = buttonContainer.findViewById(R.id.bind_email_to_vkid_button_default)
        
        
        updateLogoIcon()
        setupBindButton()
    }

    private fun updateLogoIcon() {
        logoImageView.setImageResource(getLogoIconRes())
    }

    private fun getLogoIconRes(): Int {
        // If context, resources or configuration is null, the value falls back to 0, which never
        // equals UI_MODE_NIGHT_YES, so the light icon is used.
        val isDarkMode = (context?.resources?.configuration?.uiMode
            ?.and(Configuration.UI_MODE_NIGHT_MASK) ?: 0) == Configuration.UI_MODE_NIGHT_YES
        return if (isDarkMode) R.drawable.vkid_bind_dark_icon else R.drawable.vkid_bind_icon
    }

    private fun setupBindButton() {
        bindButton.setOnClickListener {
            onBindClicked()
        }
        RegistrationAccessibilityDelegate().setupBindButton(bindButton)
    }

    private fun onBindClicked() {
        showSignInSheet()
    }

    companion object {
        fun newInstance(): VKIDBindDefaultPromo {
            return VKIDBindDefaultPromo()
        }
    }
}
