/*
 * On-premise login design: it uses login_activity_onpremise but otherwise sets up the screen like
 * the Leeloo design, with the LeelooLogin style and a gradient picture background. applyTheme does
 * nothing, so this class never passes a theme to the gradient.
 */
package ru.pelraro.ui.auth.universal.authDesign

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.fly.app.mail.R
import ru.pelraro.ui.BackgroundFromNetworkSetter
import ru.pelraro.ui.auth.universal.OnPremiseUniversalLoginScreenFragment
import ru.pelraro.uikit.drawable.BackgroundTheme
import ru.pelraro.uikit.drawable.GradientBackground

class OnPremiseAuthActivityDesign(private val activity: Activity) : AuthActivityDesign {

    override val layout: Int
        get() = R.layout.login_activity_onpremise

    /**
     * Built at construction; only initialize uses it.
     */
    private val gradientBackground = GradientBackground(activity)

    override fun initialize() {
        val backgroundLayout = activity.findViewById<View>(R.id.picture_background)

        activity.setTheme(R.style.LeelooLogin)
        BackgroundFromNetworkSetter.initScreenBackground(activity)
        backgroundLayout.background = gradientBackground.buildBackground()
    }

    override fun applyTheme(theme: BackgroundTheme) {
    }

    override fun createScreenFragment(): Fragment {
        return OnPremiseUniversalLoginScreenFragment()
    }
}
