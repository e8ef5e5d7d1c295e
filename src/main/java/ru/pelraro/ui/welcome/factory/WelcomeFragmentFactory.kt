package ru.pelraro.ui.welcome.factory

import androidx.fragment.app.Fragment
import com.fly.app.mail.R
import ru.pelraro.ui.fragments.mailbox.WelcomeFragment

/** The last tutorial step: the welcome screen, which ends the flow on back. */
class WelcomeFragmentFactory : FragmentFactory() {

    override fun create(): Fragment = WelcomeFragment()

    override fun isSkippable(): Boolean = false

    override fun getTitleResId(): Int = R.string.app_name

    override fun isAddedToBackStack(): Boolean = true

    override fun isFinishOnBack(): Boolean = true
}
