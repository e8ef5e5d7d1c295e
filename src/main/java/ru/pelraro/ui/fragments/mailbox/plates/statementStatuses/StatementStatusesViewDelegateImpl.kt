/*
 * Inflates a mailbox plate that shows a statement's status branch, fills it from a
 * StatementStatusesPlate and turns its clicks into navigation and analytics events.
 * onRootViewCreated must run first, because every lazily resolved view is looked up inside
 * plateContainer. showStatusesPlate then builds rows through BranchCreateHelper and hands them to
 * statusSection, attaches an AnimController for collapsing, fills the title and duration labels,
 * and wires the open and help buttons. Each analytics event carries the work duration as text and
 * plateOwner.accountEmail, and reset clears the section through the same helper.
 */
package ru.pelraro.ui.fragments.mailbox.plates.statementStatuses

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fly.app.mail.R
import kotlin.LazyThreadSafetyMode
import kotlin.math.roundToInt
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.navigation.PendingActionObserver
import ru.pelraro.logic.navigation.executor.ActivityContextExecutor
import ru.pelraro.logic.plates.StatementStatusesPlate
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate
import ru.pelraro.ui.fragments.mailbox.plates.statementStatuses.view.AnimController
import ru.pelraro.ui.fragments.mailbox.plates.statementStatuses.view.BranchCreateHelper
import ru.pelraro.ui.view.statusesBranch.StatusBranchRow
import ru.pelraro.ui.view.statusesBranch.StatusBranchSection
import ru.pelraro.ui.view.statusesBranch.spToUnit
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.webcomponent.chrometabs.CustomTab
import ru.pelraro.webcomponent.chrometabs.OpenMode

@LogConfig(logLevel = Level.D, logTag = "StatementStatusesViewDelegateImpl")
class StatementStatusesViewDelegateImpl(
    private val plateOwner: AbstractPlateDelegate.PlateOwner,
    private val activity: Activity,
    private val navigator: Navigator,
    private val analytics: MailAppAnalytics
) : StatementStatusesViewDelegate {

    /**
     * Set only by onRootViewCreated; reading any lazy view below before that throws
     * UninitializedPropertyAccessException, and viewBindable checks isInitialized to return null
     * instead.
     */
    lateinit var plateContainer: ConstraintLayout
    /**
     * Each view is looked up once, on first use, without synchronization, and then kept for the
     * life of this delegate.
     */
    private val logoImage: ImageView by lazy(LazyThreadSafetyMode.NONE) { plateContainer.findViewById<ImageView>(com.vk.search.R.id.logo) }
    private val titleText: TextView by lazy(LazyThreadSafetyMode.NONE) { plateContainer.findViewById<TextView>(R.id.request_title) }
    private val durationText: TextView by lazy(LazyThreadSafetyMode.NONE) { plateContainer.findViewById<TextView>(R.id.duration_text) }
    private val statusSection: StatusBranchSection by lazy(LazyThreadSafetyMode.NONE) { plateContainer.findViewById<StatusBranchSection>(R.id.statement_status_section) }
    private val openButton: Button by lazy(LazyThreadSafetyMode.NONE) { plateContainer.findViewById<Button>(R.id.open_btn) }
    private val helpButton: Button by lazy(LazyThreadSafetyMode.NONE) { plateContainer.findViewById<Button>(R.id.help_btn) }
    /**
     * Built over statusSection, so the helper fills and clears the same section that
     * showStatusesPlate shows.
     */
    private val branchCreateHelper: BranchCreateHelper by lazy(LazyThreadSafetyMode.NONE) { BranchCreateHelper(statusSection) }

    /**
     * Inflates the plate layout into rootView and keeps only the statement_status_content child;
     * returns this so calls can be chained.
     */
    override fun onRootViewCreated(rootView: ViewGroup?): StatementStatusesViewDelegate {
        plateContainer = LayoutInflater.from(activity).inflate(R.layout.mailview_statement_status_view, rootView)
            .findViewById<View>(R.id.statement_status_content) as ConstraintLayout
        return this
    }

    val viewBindable: ViewGroup?
        get() = if (::plateContainer.isInitialized) {
            plateContainer
        } else {
            log.w("Root view is NULL")
            null
        }

    /**
     * Renders the plate, or renders nothing if the status list is empty or building the rows
     * fails; the views are made visible only after the rows are built.
     */
    fun showStatusesPlate(plate: StatementStatusesPlate, workDuration: Long) {
        if (plate.statusNames.isEmpty()) {
            log.e("Can't create plate, status list is empty")
            return
        }

        // Add plate rows
        val textSizeInPx = durationText.textSize.toInt()
        // The duration label's text size in pixels is truncated, passed through spToUnit and
        // rounded, and that value is given to buildRows.
        val textSizeInSp = textSizeInPx.spToUnit().roundToInt()
        // Read by the row click callback when a click happens, not when the rows are built, so the
        // controller assigned further down still gets toggles. If no row views are produced it
        // stays null and clicks only send analytics.
        var collapseAnimatorController: AnimController? = null
        val rows: List<StatusBranchRow> = try {
            branchCreateHelper.buildRows(plate, textSizeInSp) { view, titleView, _, isEllipsisRow ->
                collapseAnimatorController?.onToggleClick(view, titleView, isEllipsisRow)
                // Only a row whose title reads "..." also sends the ellipsis analytics event.
                if (titleView.text == "...") onEllipsisClicked(workDuration.toString(), plate)
            }
        } catch (ex: IndexOutOfBoundsException) {
            log.e("Can't create plate: $plate, Exception: $ex")
            return
        }
        val rowsViews = statusSection.buildRows(rows, 30)
        if (rowsViews.isNotEmpty()) {
            // The callback reports each expand or collapse as "open" or "close".
            val animController = AnimController(rowsViews, { isOpen ->
                val state = if (isOpen) "open" else "close"
                onMoreClicked(workDuration.toString(), plate.title, state)
            })
            collapseAnimatorController = animController
        }

        // Set title views
        statusSection.visibility = View.VISIBLE
        titleText.visibility = View.VISIBLE
        titleText.text = plate.title
        durationText.visibility =
            View.VISIBLE
        var durationTextStr = ""
        // Durations of 730 or more leave the label empty. Smaller values are formatted with the
        // one, few and other plural strings.
        if (workDuration < 730L) {
            durationTextStr = BranchCreateHelper.formatPlural(
                workDuration.toInt(), durationText.context.getString(R.string.plate_statement_status_progress_day_one),
                durationText.context.getString(R.string.plate_statement_status_progress_day_few),
                durationText.context.getString(R.string.plate_statement_status_progress_day_other)
            )
        }
        durationText.text = durationTextStr

        // Add logoImage image and set buttons
        logoImage.visibility = View.VISIBLE
        openButton.visibility = View.VISIBLE
        // The listeners capture this call's plate and duration; a later showStatusesPlate call
        // replaces them.
        openButton.setOnClickListener { onOpenClicked(plate, workDuration, it) }
        helpButton.visibility = View.VISIBLE
        helpButton.setOnClickListener { onHelpClicked(workDuration, plate, it) }
    }

    private fun onEllipsisClicked(workDuration: String, plate: StatementStatusesPlate) {
        analytics.sendStatementStatusesPlateEllipsisClicked(workDuration, plateOwner.accountEmail, plate.title)
    }

    private fun onMoreClicked(daysInWork: String, title: String, state: String) {
        analytics.sendStatementStatusesPlateMoreClicked(daysInWork, plateOwner.accountEmail, title, state)
    }

    /**
     * Opens the plate URL and then sends the open event through the String overload.
     */
    private fun onOpenClicked(plate: StatementStatusesPlate, workDuration: Long, @Suppress("UNUSED_PARAMETER") view: View) {
        openUrl(plate.url)
        onOpenClicked(workDuration.toString(), plate)
    }

    private fun onOpenClicked(workDuration: String, plate: StatementStatusesPlate) {
        analytics.sendStatementStatusesPlateOpenClicked(workDuration, plateOwner.accountEmail, plate.title)
    }

    private fun onHelpClicked(workDuration: Long, plate: StatementStatusesPlate, @Suppress("UNUSED_PARAMETER") view: View) {
        openHelpLink()
        onHelpClicked(workDuration.toString(), plate)
    }

    private fun onHelpClicked(workDuration: String, plate: StatementStatusesPlate) {
        analytics.sendStatementStatusesPlateHelpClicked(workDuration, plateOwner.accountEmail, plate.title)
    }

    private fun openUrl(url: String) {
        log.i("open url:\"$url\" in browser")
        // Opens the URL in browser mode with FLAG_ACTIVITY_NEW_TASK.
        CustomTab(url)
            .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .setOpenMode(OpenMode.BROWSER)
            .open(activity)
    }

    private fun openHelpLink() {
        log.i("open help link")
        // The navigation result is observed on the main thread and carried out with this activity
        // as context.
        navigator.navigate("https://help.example/app_android/letters/widget#gos")
            .observe(Schedulers.mainThread(), PendingActionObserver(ActivityContextExecutor(activity)))
    }

    /**
     * Only the row section is cleared; labels, buttons and their listeners keep their last state.
     */
    fun reset() {
        branchCreateHelper.clearSection()
    }

    companion object {
        private val log: Log = Log.getLog(StatementStatusesViewDelegateImpl::class.java)
    }
}
