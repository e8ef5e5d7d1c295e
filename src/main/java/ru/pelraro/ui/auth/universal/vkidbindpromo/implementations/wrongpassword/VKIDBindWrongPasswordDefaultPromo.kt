/*
 * Shows the default wrong-password variant of the VK ID bind promo, with no avatar and no
 * agreements text. bindViews inflates fixed logo, description and button layouts into the base
 * containers, then plays a Lottie animation and wires up the bind button. A click on that button
 * opens the base class's sign-in sheet, and the registration accessibility delegate is applied to
 * the same button.
 */
package ru.pelraro.ui.auth.universal.vkidbindpromo.implementations.wrongpassword

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.fly.app.mail.R
import ru.pelraro.registration.ui.RegistrationAccessibilityDelegate
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindPromo

class VKIDBindWrongPasswordDefaultPromo() : VKIDBindPromo() {
    companion object {
        fun newInstance(): VKIDBindWrongPasswordDefaultPromo {
            return VKIDBindWrongPasswordDefaultPromo()
        }
    }

    private lateinit var bindButton: ConstraintLayout
    private var animationView: LottieAnimationView? = null

    fun getLogoLayout(): Int {
        return R.layout.logo_view_vkid_bind_wrong_password_promo_personal
    }

    fun getDescriptionLayout(): Int {
        return R.layout.description_view_vkid_bind_wrong_password_promo_default
    }

    fun getButtonLayout(): Int {
        return R.layout.button_view_vkid_bind_promo_default
    }

    override fun bindViews() {
        layoutInflater.inflate(getLogoLayout(), logoContainer, true)
        layoutInflater.inflate(getDescriptionLayout(), descriptionContainer, true)
        layoutInflater.inflate(getButtonLayout(), buttonContainer, true)

        // The button must be assigned here before setupBindButton reads the lateinit field. The
        // animation view is looked up in the whole fragment view, so a missing view or id leaves
        // it null and the animation is skipped.
        bindButton = buttonContainer.findViewById(R.id.bind_email_to_vkid_button_default)
        animationView = view?.findViewById(R.id.animation_view)

        startAnimation()
        setupBindButton()
    }

    private fun playAnimation() {
        animationView?.playAnimation()
    }

    private fun startAnimation() {
        playAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private fun onBindButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        showSignInSheet()
    }

    private fun setupBindButton() {
        bindButton.setOnClickListener {
            onBindButtonClick(it)
        }
        RegistrationAccessibilityDelegate().setupBindButton(bindButton)
    }

    override fun clearViewCache() {
        views.clear()
    }

    /**
     * clearViewCache empties this map each time the fragment's view is destroyed.
     */
    val views = mutableMapOf<Int, View>()
}
