/*
 * Shows notification settings for the one portal app whose id comes in the "app_id" extra.
 * onCreate inflates the layout, sets up the toolbar, builds a snackbar updater over the
 * coordinator layout, and adds a fragment chosen by that id only on first creation. The activity
 * also implements SnackbarUpdater by forwarding every call to the lateinit updater, so those calls
 * fail if they arrive before onCreate has run. Each onStop asks the push transport to sync portal
 * apps.
 */
package ru.pelraro.ui.fragments.settings.notifications.portal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.vk.search.R
import ru.pelraro.MailApplication
import ru.pelraro.portal.PortalAppIdProviderImpl
import ru.pelraro.portal.notifications.NotificationSettingsFragmentProviderImpl
import ru.pelraro.snackbar.SnackbarParams
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.ui.BaseMailActivity
import ru.pelraro.ui.CustomToolbar
import ru.pelraro.ui.fragments.view.statusbar.StatusBarConfigurator
import ru.pelraro.ui.fragments.view.toolbar.base.ThemeConfigToolbarConfigurationCreator
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarConfigurator
import ru.pelraro.ui.snackbar.MailSnackbarUpdaterImpl

class PortalAppNotificationsActivity : BaseMailActivity(), SnackbarUpdater {

    private lateinit var snackbarUpdater: SnackbarUpdater
    private lateinit var toolbar: CustomToolbar

    companion object {

        /**
         * The id goes under the same "app_id" key that getAppId reads, so the two keys must change
         * together.
         */
        @JvmStatic
        fun createIntent(context: Context, appId: String): Intent =
            Intent(context, PortalAppNotificationsActivity::class.java)
                .putExtra("app_id", appId)
    }

    /**
     * Only the id equal to PortalAppIdProviderImpl.getAppKey() gets the general notification
     * settings fragment. Every other id gets a per-app PortalAppNotificationsFragment.
     */
    private fun createFragmentForApp(appId: String): Fragment {
        return when (appId) {
            PortalAppIdProviderImpl.getAppKey() -> createNotificationSettingsFragment()
            else -> PortalAppNotificationsFragment.create(appId)
        }
    }

    /**
     * Throws IllegalStateException when the activity was started without the extra, for example by
     * an intent not built with createIntent.
     */
    private fun getAppId(): String = intent.getStringExtra("app_id") ?: error("Extra is missing")

    private fun setupToolbar() {
        StatusBarConfigurator.applyDefault(this)
        val toolbarView = findViewById<CustomToolbar>(R.id.toolbar)
        toolbar = toolbarView
        val configuration = ThemeConfigToolbarConfigurationCreator(applicationContext)
            .createThemeConfiguration()
        // This must run before supportActionBar is read below. Otherwise that call is null and the
        // back icon is silently skipped.
        setSupportActionBar(toolbarView)
        val createdToolbarManager = ToolbarConfigurator().createToolbarManagerWithConfiguration(this, toolbarView, configuration)
        supportActionBar?.setHomeAsUpIndicator(createdToolbarManager.configuration.getBackIcon())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.fly.app.mail.R.layout.portal_app_notifications_activity)
        setupToolbar()
        snackbarUpdater = MailSnackbarUpdaterImpl(
            findViewById(com.vk.superapp.R.id.coordinator_layout),
            LayoutInflater.from(this),
            this
        )
        // After recreation the fragment manager restores the existing fragment. Skipping this step
        // keeps that fragment and its state instead of replacing it with a fresh one.
        if (savedInstanceState == null) replaceFragment(com.fly.app.mail.R.id.fragment_container, createFragmentForApp(getAppId()))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves exactly like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        super.onStop()
        // This runs on every stop, including moving to the background, not only when the screen is
        // finished. Whether a sync happens is left to syncPortalAppsIfNeeded.
        syncPortalApps()
    }

    private fun syncPortalApps() {
        (application as MailApplication).pushComponent.getPusherTransport().syncPortalAppsIfNeeded()
    }

    private fun createNotificationSettingsFragment(): Fragment {
        return NotificationSettingsFragmentProviderImpl.createFragment()
    }

    override fun replace(oldState: SnackbarParams, newState: SnackbarParams) {
        snackbarUpdater.replace(oldState, newState)
    }

    override fun showParams(params: SnackbarParams): Boolean {
        // The snackbar is always reported as handled here
        snackbarUpdater.showParams(params)
        return true
    }

    override fun dismiss(params: SnackbarParams) {
        snackbarUpdater.dismiss(params)
    }
}
