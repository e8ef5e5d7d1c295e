/*
 * Standard login design: it uses login_activity, fills the picture background through
 * BackgroundFromNetworkSetter with a placeholder color, and adds top and bottom inset margins to
 * the toolbar and the fragment container. The toolbar is made transparent, so only its tinted
 * navigation icon shows over the background. Theme changes are ignored.
 */
package ru.pelraro.ui.auth.universal.authDesign

import android.app.Activity
import android.graphics.Color
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import android.view.ViewGroup
import com.fly.app.mail.R
import ru.pelraro.ui.BackgroundFromNetworkSetter
import ru.pelraro.ui.auth.universal.UniversalLoginScreenFragment
import ru.pelraro.ui.utils.Insets
import ru.pelraro.ui.utils.applyInsetsMargin
import ru.pelraro.ui.welcome.WelcomeDesignDelegate
import ru.pelraro.uikit.drawable.BackgroundTheme

class DefaultAuthActivityDesign(private val activity: Activity) : AuthActivityDesign {

    override val layout: Int
        get() = R.layout.login_activity

    /**
     * Must run after the layout is set, since it looks views up by id; the cast requires an
     * AppCompatActivity and throws ClassCastException otherwise.
     */
    override fun initialize() {
        val imageView = activity.findViewById<ImageView>(R.id.picture_background)
        BackgroundFromNetworkSetter.create(activity, imageView, R.color.bg_placeholder).apply()

        WelcomeDesignDelegate.create(activity as AppCompatActivity)

        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        tintToolbar(toolbar)
        // Margins from the system insets, top here and bottom for the container below, keep
        // content clear of the system bars while the background stays edge to edge.
        toolbar.applyInsetsMargin(Insets.TOP)

        val bottomContainer = activity.findViewById<ViewGroup>(R.id.login_fragment)
        bottomContainer.applyInsetsMargin(Insets.BOTTOM)
    }

    override fun applyTheme(theme: BackgroundTheme) {}

    override fun createScreenFragment(): Fragment {
        return UniversalLoginScreenFragment()
    }

    private fun tintToolbar(toolbar: Toolbar) = activity.run {
        val inverseTextColor: Int = ContextCompat.getColor(this, R.color.text_inverse)
        toolbar.navigationIcon?.setTint(inverseTextColor)
        toolbar.setTitleTextColor(Color.TRANSPARENT)
        toolbar.setBackgroundColor(Color.TRANSPARENT)
    }
}
