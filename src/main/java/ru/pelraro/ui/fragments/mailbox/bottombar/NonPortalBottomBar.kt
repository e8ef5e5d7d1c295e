/*
 * Builds the regular bottom toolbar from a host activity and forwards lifecycle, back-press,
 * counter and state calls to it. The activity must implement the navigation drawer, coordinator
 * layout, account selection and fade listener interfaces, because each is obtained by a checked
 * cast during construction. The toolbar is created in the constructor, but it is attached to the
 * activity only when attachToActivity runs.
 */
package ru.pelraro.ui.fragments.mailbox.bottombar

import android.app.Activity
import android.os.Bundle
import ru.pelraro.config.Configuration
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.ui.AccountSelectionListener
import ru.pelraro.ui.CoordinatorLayoutResolver
import ru.pelraro.ui.FadeListener
import ru.pelraro.ui.NavDrawerResolver
import ru.pelraro.ui.PositionableView
import ru.pelraro.ui.fragments.view.toolbar.bottom.BottomToolBar
import ru.pelraro.ui.fragments.view.toolbar.bottom.BottomToolBarFactory
import ru.pelraro.utils.CastUtils

class NonPortalBottomBar(activity: Activity,
                         snackbarUpdater: SnackbarUpdater,
                         presenterFactory: PresenterFactory,
                         configuration: Configuration) {

    /**
     * Kept as fields because attachToActivity passes them again when it attaches the toolbar.
     */
    private val navDrawerResolver = activity.castTo(NavDrawerResolver::class.java)
    private val coordinatorLayoutResolver = activity.castTo(CoordinatorLayoutResolver::class.java)
    val bottomToolBar: BottomToolBar = BottomToolBarFactory(activity)
            .createToolBar(activity.castTo(AccountSelectionListener::class.java),
                    activity.castTo(FadeListener::class.java),
                    presenterFactory,
                    navDrawerResolver.getDrawerDelegate(),
                    snackbarUpdater,
                    configuration)
    /**
     * Read from the toolbar on each access rather than stored, so it always gives the toolbar's
     * current positionable view.
     */
    val positionableView: PositionableView get() = bottomToolBar.getPositionableView()

    private fun <T : Any> Activity.castTo(toClass: Class<T>) = CastUtils.checkedCastTo(this, toClass)

    fun attachToActivity(activity: Activity, savedInstanceState: Bundle?) {
        bottomToolBar.create(activity, navDrawerResolver, coordinatorLayoutResolver, savedInstanceState, null)

    }

    fun handleBackPressed() = bottomToolBar.onBackPressed()

    /**
     * The counter value is handed to the toolbar as its folder id.
     */
    fun updateCounter(counter: Long) {
        bottomToolBar.setFolderId(counter)
    }

    fun destroy() {
        bottomToolBar.onDestroy()
    }

    fun resume() {
        bottomToolBar.onResume()
    }

    fun saveState(outState: Bundle) {
        bottomToolBar.saveState(outState)
    }
}
