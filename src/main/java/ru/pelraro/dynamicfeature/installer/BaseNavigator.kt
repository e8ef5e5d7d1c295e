/*
 * Abstracts showing the Play Core user-confirmation step for a split install session.
 */
package ru.pelraro.dynamicfeature.installer

import com.google.android.play.core.splitinstall.SplitInstallSessionState

interface BaseNavigator {

    fun showUserConfirmation(sessionState: SplitInstallSessionState)
}
