/*
 * Opens a portal app by id, choosing the path from whether a kit view is attached. With a view
 * attached, openApp posts to the main thread and asks the view to switch to the app. If the view
 * refuses, it restarts the view and launches SingleMailAppActivity. With no view attached, openApp
 * starts SplashScreenActivity carrying the id. attachKitView and detachKitView set the single
 * shared kitView field that openApp reads.
 */
package ru.pelraro.portal.kit.routing

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import ru.pelraro.mailapp.SplashScreenActivity
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.kit.single.SingleMailAppActivity
import ru.pelraro.portal.kit.view.PortalKitView

internal class NavigatorImpl(
    private val appContext: Context,
    private val logger: Logger
) : Navigator {

    private var kitView: PortalKitView? = null

    private fun createSplashIntent(appId: String): Intent {
        val newIntent = Intent(appContext, SplashScreenActivity::class.java).apply {
            putExtra("open_app_id_extra", appId)
            // CLEAR_TASK only takes effect together with NEW_TASK, so the splash starts in a fresh
            // task with any existing one cleared.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return newIntent
    }

    private fun launchSplash(appId: String) {
        val newIntent = createSplashIntent(appId)
        appContext.startActivity(newIntent)
    }

    override fun openApp(appId: String) {
        // The posted block captures this snapshot, so a later detachKitView does not stop it from
        // using the view.
        val kitViewPassed = kitView // Copy to local val
        if (kitViewPassed != null) {
            switchOrOpen(appId, kitViewPassed)
        } else {
            launchSplash(appId)
        }
    }

    private fun switchOrOpen(appId: String, kitView: PortalKitView) {
        Handler(Looper.getMainLooper()).post {
            val targetApp = kitView.canOpenApp(appId)
            if (targetApp) {
                logger.info("Switching successful")
                // Switching is OK
            } else {
                kitView.onStart()
                logger.warning("Switching failed, opening single app activity")
                openSingleApp(appId)
            }
        }
    }

    private fun openSingleApp(appId: String) {
        val intent = SingleMailAppActivity.createIntent(appContext, appId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        appContext.startActivity(intent)
    }

    override fun attachKitView(kitView: PortalKitView) {
        this.kitView = kitView
    }

    override fun detachKitView() {
        this.kitView = null
    }

}
