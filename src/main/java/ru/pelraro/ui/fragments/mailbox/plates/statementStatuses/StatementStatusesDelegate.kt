/*
 * Drives the statement-statuses plate. applyPlate asks a lazily built presenter whether anything
 * changed, reads the plate meta and day count, prepares the view once, shows the plate and hands
 * its container to the presenter. removePlate binds the container and resets the presenter, which
 * can clear the view through the cleatPlate callback.
 */
package ru.pelraro.ui.fragments.mailbox.plates.statementStatuses

import android.app.Activity
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.Configuration
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "StatementStatusesDelegate")
class StatementStatusesDelegate(
        private val analytics: MailAppAnalytics,
        private val plateOwner: AbstractPlateDelegate.PlateOwner,
        activity: Activity,
        plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
        configuration: Configuration,
        navigator: Navigator

) {
    val isPlateVisible: Boolean
        get() = presenter.isPlateEnabled()

    /**
     * Created on first use, so reading isPlateVisible is enough to build it; cleatPlate is passed
     * in as the callback that resets the view delegate.
     */
    private val presenter: StatusesViewPresenterImpl by lazy { StatusesViewPresenterImpl(plateOwner, plateViewOwner, configuration, ::cleatPlate) }

    private val viewDelegate: StatementStatusesViewDelegateImpl by lazy {
        StatementStatusesViewDelegateImpl(plateOwner, activity, navigator, analytics)
    }

    /**
     * Ensures onRootViewCreated runs only once per delegate instance.
     */
    private var isRootViewCreated = false

    fun applyPlate() {
        if (presenter.isPlateUnchanged()) return

        // Sent before the null checks below, so it is recorded even when the plate is not shown.
        analytics.sendStatementStatusesPlateOpen()
        val statusesMeta = presenter.getPlate() ?: run {
            log.w("Statement statuses plate meta is NULL!")
            return
        }
        val days = presenter.getDays() ?: run {
            log.w("Statement statuses plate wrong date!")
            return
        }

        if (!isRootViewCreated) {
            viewDelegate.onRootViewCreated()
            isRootViewCreated = true
        }
        viewDelegate.showStatusesPlate(statusesMeta, days)
        // Attaching and the shown event happen only when the view delegate exposes a container.
        viewDelegate.plateContainer?.apply {
            presenter.attach(this)
            analytics.sendStatementStatusesPlateShown(
                    days.toString(),
                    plateOwner.accountEmail,
                    statusesMeta.title)
        }
        log.d("Statements statuses plate apply")
    }

    fun removePlate() {
        viewDelegate.plateContainer?.apply {
            presenter.bindView(this)
        }
        presenter.reset(false)
        log.d("Statements statuses plate remove")
    }


    private fun cleatPlate() = viewDelegate.reset()

    companion object {
        private val log = Log.getLog(StatementStatusesDelegate::class.java)
    }
}
