/*
 * Leeloo login design: it uses login_activity_leeloo, switches the activity to the LeelooLogin
 * style and replaces the picture background with a gradient drawable. A theme passed to applyTheme
 * goes to the same GradientBackground that built that drawable.
 */
package ru.pelraro.ui.auth.universal.authDesign

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.fly.app.mail.R
import ru.pelraro.ui.BackgroundFromNetworkSetter
import ru.pelraro.ui.auth.universal.LeelooUniversalLoginScreenFragment
import ru.pelraro.uikit.drawable.BackgroundTheme
import ru.pelraro.uikit.drawable.GradientBackground

class LeelooAuthActivityDesign(private val activity: Activity) : AuthActivityDesign {

    override val layout: Int
        get() = R.layout.login_activity_leeloo

    /**
     * Created once with the design and reused, so initialize and applyTheme work on one gradient
     * instance.
     */
    private val gradientBackground = GradientBackground(activity)

    override fun initialize() {
        val backgroundLayout = activity.findViewById<View>(R.id.picture_background)

        activity.setTheme(R.style.LeelooLogin)
        BackgroundFromNetworkSetter.initScreenBackground(activity)
        backgroundLayout.background = gradientBackground.buildBackground()
    }

    override fun applyTheme(theme: BackgroundTheme) {
        gradientBackground.setTheme(theme)
    }

    override fun createScreenFragment(): Fragment {
        return LeelooUniversalLoginScreenFragment()
    }
}
