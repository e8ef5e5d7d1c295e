/*
 * Leeloo registration design: it sets up the gradient background the same way as the Leeloo login
 * screen, uses the LeelooReg style and returns the leeloo_ prefixed registration layouts. Nothing
 * in this class passes a theme to the gradient.
 */
package ru.pelraro.ui.auth.universal.authDesign

import android.app.Activity
import android.view.View
import com.fly.app.mail.R
import ru.pelraro.ui.BackgroundFromNetworkSetter
import ru.pelraro.uikit.drawable.GradientBackground

class LeelooRegistrationDesign(private val activity: Activity) : RegistrationDesign {

    private val gradientBackground = GradientBackground(activity)

    override fun setupBackground() {
        val backgroundLayout = activity.findViewById<View>(R.id.picture_background)
        BackgroundFromNetworkSetter.initScreenBackground(activity)
        backgroundLayout.background = gradientBackground.buildBackground()
    }

    /**
     * The style is applied separately from setupBackground, so the caller decides when setTheme
     * runs relative to view setup.
     */
    override fun applyStyle() = activity.setTheme(R.style.LeelooReg)

    override fun getLibverifyLayout() = R.layout.leeloo_registration_libverify

    override fun getSwitcherLayout() = R.layout.leeloo_reg_switcher

    override fun getConfirmPhoneLayout() = R.layout.leeloo_reg_confirm_phone

    override fun getConfirmQuestionLayout() = R.layout.leeloo_reg_confirm_question

    override fun getCreateAccountLayout() = R.layout.leeloo_reg_create_account_fragment
}
