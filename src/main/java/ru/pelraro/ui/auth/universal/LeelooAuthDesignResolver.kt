/*
 * Gives the non-compact universal-window theme and builds LeelooErrorDelegates around the login
 * and password error TextInputLayouts.
 */
package ru.pelraro.ui.auth.universal

import android.view.View
import com.fly.app.mail.R
import com.google.android.material.textfield.TextInputLayout
import ru.pelraro.auth.ErrorDelegate
import ru.pelraro.ui.auth.LeelooErrorDelegate
import ru.pelraro.ui.auth.TwoStepAuthPresenter

internal class LeelooAuthDesignResolver : AuthDesignResolver {
    override val isCompactLayout: Boolean
        get() = false

    override fun getTheme(): TwoStepAuthPresenter.View.Theme = TwoStepAuthPresenter.View.Theme.UNIVERSAL_WINDOW


    /**
     * The layout is looked up inside the given view, so this must be called with the inflated auth
     * screen that holds error_login_input.
     */
    override fun createLoginErrorDelegate(view: View): ErrorDelegate {
        return LeelooErrorDelegate(view.findViewById<TextInputLayout>(R.id.error_login_input))
    }

    /**
     * Same lookup as for login, using error_password_input.
     */
    override fun createPasswordErrorDelegate(view: View): ErrorDelegate {
        return LeelooErrorDelegate(view.findViewById<TextInputLayout>(R.id.error_password_input))
    }


}
