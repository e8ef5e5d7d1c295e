/*
 * Picks the dialog to show on sign-out. When the multiAccount feature is available and the
 * exit-or-add-account dialog has been shown fewer times than the configured limit, that dialog is
 * shown and its counter is incremented; otherwise the plain exit dialog appears. The counter lives
 * in the default shared preferences, so it persists across launches.
 */
package ru.pelraro.ui.account

import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.Configuration
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.dialogs.ExitDialog
import ru.pelraro.ui.dialogs.ExitOrAddAccountDialogFragment

/**
 * Resolves dialog which should be shown when user selects log out account
 */
class LogOutDialogResolver(
    private val activity: FragmentActivity,
    private val analytics: MailAppAnalytics,
    private val signOutSectionConfig: Configuration.SignOutSectionConfig
) {
    companion object {
        private const val NUMBER_OF_IMPRESSIONS_KEY = "NUMBER_OF_IMPRESSIONS_KEY"
    }
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)

    /**
     * Reads the counter, adds one and writes it back; apply writes asynchronously.
     */
    private fun incrementImpressionCount() {
        val impressionCount = getImpressionCount() + 1
        preferences.edit().putInt(NUMBER_OF_IMPRESSIONS_KEY, impressionCount).apply()
    }

    private fun getImpressionCount() = preferences.getInt(NUMBER_OF_IMPRESSIONS_KEY, 0)

    private fun shouldShowAddAccountDialog(): Boolean {
        val impressionCount = getImpressionCount()
        // With a limit of 3, the dialog appears at counts 0, 1 and 2, and every later sign-out
        // gets ExitDialog; a limit of 0 never shows it.
        return CommonDataManager.getInstance(activity).hasFeature(MailFeature.multiAccount, activity.applicationContext) &&
                impressionCount < signOutSectionConfig.getNumberOfExitOrAddAccountPopUpImpressions()
    }

    private fun showExitDialog() {
        val dialog = ExitDialog.newInstance()
        dialog.show(activity.supportFragmentManager, "ExitDialog")
    }

    private fun showExitOrAddAccountDialog() {
        val dialog = ExitOrAddAccountDialogFragment(analytics)
        dialog.show(activity.supportFragmentManager, "TAG_EXIT_OR_ADD_ACCOUNT_DIALOG")
        // The count is raised once show is requested, not when the dialog is dismissed.
        incrementImpressionCount()
        analytics.exitOrAddAccountDialogShown()
    }

    fun resolveSignOutDialog() {
        if (shouldShowAddAccountDialog()) {
            showExitOrAddAccountDialog()
        } else {
            showExitDialog()
        }
    }
}
