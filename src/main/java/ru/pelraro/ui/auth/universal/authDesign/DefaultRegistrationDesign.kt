/*
 * Registration design for configurations without the Leeloo design: it loads the network
 * background into picture_background with a placeholder color, leaves the activity theme untouched
 * and returns the standard registration layouts.
 */
package ru.pelraro.ui.auth.universal.authDesign

import android.app.Activity
import android.widget.ImageView
import com.fly.app.mail.R
import ru.pelraro.ui.BackgroundFromNetworkSetter

class DefaultRegistrationDesign(private val activity: Activity) : RegistrationDesign {

    override fun setupBackground() {
        val imageView = activity.findViewById<ImageView>(R.id.picture_background)
        BackgroundFromNetworkSetter.create(activity, imageView, R.color.bg_placeholder).apply()
    }

    /**
     * No style change, so the activity keeps whatever theme it already has.
     */
    override fun applyStyle() = Unit

    override fun getLibverifyLayout() = R.layout.registration_libverify

    override fun getSwitcherLayout() = R.layout.reg_switcher

    override fun getConfirmPhoneLayout() = R.layout.reg_confirm_phone

    override fun getConfirmQuestionLayout() = R.layout.reg_confirm_question

    override fun getCreateAccountLayout() = R.layout.reg_create_account_fragment
}
