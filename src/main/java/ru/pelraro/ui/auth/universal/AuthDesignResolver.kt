/*
 * Describes how an auth screen is styled: whether it uses the compact layout, which theme it gets,
 * and which views show login and password errors.
 */
package ru.pelraro.ui.auth.universal

import android.view.View
import ru.pelraro.auth.ErrorDelegate
import ru.pelraro.ui.auth.TwoStepAuthPresenter

internal interface AuthDesignResolver {
    val isCompactLayout: Boolean

    fun getTheme(): TwoStepAuthPresenter.View.Theme

    fun createLoginErrorDelegate(view: View): ErrorDelegate

    fun createPasswordErrorDelegate(view: View): ErrorDelegate

}
