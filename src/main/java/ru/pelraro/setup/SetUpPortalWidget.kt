/*
 * Sets up the portal widget at startup, but only when the is_portal_widget_enabled boolean
 * resource is true. setUpAsync first hands PortalWidget its mail callback, analytics and asserter
 * in one call. It then registers two listeners: one for account connects and disconnects, and one
 * for "unread_count" user-data changes. Each listener event calls PortalWidget.refreshWidgets.
 * Finally it forces one immediate update through a PendingIntent.
 */
package ru.pelraro.setup

import android.accounts.Account
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.fly.app.mail.R
import ru.pelraro.MailApplication
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.analytics.PortalWidgetAnalyticsImpl
import ru.pelraro.analytics.PortalWidgetAsserterImpl
import ru.pelraro.auth.AccountManagerListener
import ru.pelraro.auth.Authenticator
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.imageloader.AvatarUrlCreator
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.content.impl.PortalWidgetMailCallbackImpl
import ru.pelraro.search.portalwidget.PortalWidget
import ru.pelraro.search.portalwidget.widget.PortalWidgetActionsReceiver
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator

@LogConfig(logLevel = Level.D, logTag = "SetUpPortalWidget")
class SetUpPortalWidget : SetUpAsync() {

    /**
     * Builds the mail callback from the located AvatarUrlCreator and the shared CommonDataManager.
     * It passes the callback, analytics and asserter to PortalWidget together, so no dependency is
     * set without the others.
     */
    private fun initPortalWidget(app: MailApplication, commonDataManager: CommonDataManager) {
        val locator = Locator.from(app)
        val avatarUrlCreator = locator.locate(AvatarUrlCreator::class.java)
        val portalWidgetCallback =
            PortalWidgetMailCallbackImpl(app, avatarUrlCreator, commonDataManager)
        val analytics = PortalWidgetAnalyticsImpl(MailAppDependencies.analytics(app))
        val portalWidgetAsserter = PortalWidgetAsserterImpl(app.applicationContext)
        PortalWidget.setDependencies(
            portalWidgetCallback,
            analytics,
            portalWidgetAsserter
        )
    }

    private fun addAccountsChangedListener(commonDataManager: CommonDataManager, app: MailApplication) {
        // Connecting and disconnecting an account both trigger the same refresh, and the profile
        // argument is not used.
        commonDataManager.registerAccountsChangeListener(object : DataManager.AccountsChangeListener {
            override fun onAccountConnected(profile: MailboxProfile) {
                PortalWidget.refreshWidgets(app)
            }

            override fun onAccountDisconnected(profile: MailboxProfile) {
                PortalWidget.refreshWidgets(app)
            }
        })
    }

    private fun addUnreadCountChangedListenerToAccountManager(app: MailApplication) {
        val authenticatorWrapper = Authenticator.getAccountManagerWrapper(app)
        val handler = Handler(Looper.getMainLooper())
        // Only changes to the "unread_count" user-data key are watched. The listener is given a
        // Handler bound to the main looper, and the changed account and value are ignored.
        authenticatorWrapper.addListener("unread_count", object : AccountManagerListener(handler) {
            override fun onUserDataChanged(account: Account, key: String, value: String) {
                PortalWidget.refreshWidgets(app)
            }
        }
        )
    }

    /**
     * Asks the receiver for a force-update PendingIntent. If it returns null, an error is logged
     * and nothing is sent.
     */
    private fun refreshWidget(context: Context) {
        logger.d("Refreshing widget!")
        val pendingIntent = PortalWidgetActionsReceiver.createForceUpdatePendingIntent(context)
        if (pendingIntent == null) {
            logger.e("Pending intent is null.")
        }
        pendingIntent?.send()
    }

    override fun setUpAsync(app: MailApplication) {
        // When the flag is false, no dependencies, listeners or refresh are set up.
        if (app.resources.getBoolean(R.bool.is_portal_widget_enabled)) {
            logger.d("Setting up portal widget...")
            val commonDataManager = Locator.from(app).locate(CommonDataManager::class.java)
            initPortalWidget(app, commonDataManager)
            addAccountsChangedListener(commonDataManager, app)
            addUnreadCountChangedListenerToAccountManager(app)
            refreshWidget(app)
        }
    }

    companion object {
        private val logger = Log.getLog(SetUpPortalWidget::class.java)
    }
}
