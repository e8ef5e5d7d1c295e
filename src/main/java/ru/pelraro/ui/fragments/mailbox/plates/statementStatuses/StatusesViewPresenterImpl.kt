/*
 * Decides whether a statement-status plate applies to the current message and supplies its data.
 * It parses JSON meta from plateOwner.messageId into plate, works out a day count from the plate's
 * dates, and adds and removes the plate view through plateViewOwner. getDays, isPlateUnchanged and
 * reset share cachedDays and lastPlateHash: a detected change drops the cached day count, and
 * reset zeroes the hash so the next check reports a change without invoking clearPlate.
 */
package ru.pelraro.ui.fragments.mailbox.plates.statementStatuses

import android.view.View
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import ru.pelraro.config.Configuration
import ru.pelraro.data.cmd.server.parser.StatementStatusesPlateParser
import ru.pelraro.logic.content.isMetaEmpty
import ru.pelraro.logic.plates.StatementStatusesPlate
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "StatusesViewPresenterImpl")
class StatusesViewPresenterImpl(private val plateOwner : AbstractPlateDelegate.PlateOwner, private val plateViewOwner: AbstractPlateDelegate.PlateViewOwner, private val configuration: Configuration, private val clearPlate: () -> Unit) : StatusesViewPresenter {

    private var hidden: Boolean = false
    private var view: View? = null

    /**
     * The getter is renamed for the JVM because the property's default getPlate accessor would
     * clash with the explicit getPlate function below.
     */
    @get:JvmName("plateValue") var plate: StatementStatusesPlate? = null
    private var cachedDays: Long? = null
    private var lastPlateHash: Int = 0

    /**
     * Returns null for empty meta without touching plate. On a JSON error it returns whatever
     * plate already holds, which is null if nothing was parsed before.
     */
    private fun parsePlate(): StatementStatusesPlate? {
        val messageMeta = plateOwner.messageId
        if (isMetaEmpty(messageMeta)) {
            return null
        }

        val parser = StatementStatusesPlateParser()
        try {
            plate = parser.parse(JSONArray(messageMeta))
        } catch (ex: JSONException) {
            log.e("On fail convert statement statuses meta, exception: $ex")
        }

        return plate
    }

    private fun calculateDays(statementStatusesPlate: StatementStatusesPlate): Long? {
        // Dates must be in dd-MM-yyyy form. An unfinished plate is measured up to the current
        // time, a finished one up to estimatedFinishDate.
        val format = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val start: Long
        val end: Long
        try {
            start = format.parse(statementStatusesPlate.startDate)?.time ?: throw NullPointerException("startDate.time is null")
            end = if (!statementStatusesPlate.isFinish) {
                Date().time
            } else {
                format.parse(statementStatusesPlate.estimatedFinishDate ?: throw NullPointerException("finishDate.time is null"))?.time ?: throw NullPointerException("finishDate.time is null")
            }
        } catch (ex: Exception) {
            // Parse failures and missing dates yield null; any other exception is rethrown.
            if (ex is ParseException || ex is NullPointerException) {
                log.e("Statement statuses parse date exception: $ex")
                return null
            }
            throw ex
        }

        val workDuration = end - start
        if (workDuration < 0) {
            log.e("Statement statuses work duration exception: $workDuration")
            return null
        }

        // Whole days are floored and then one is added, so an end equal to start gives 1, and a
        // 36-hour span gives 1 + 1 = 2.
        return TimeUnit.MILLISECONDS.toDays(workDuration) + 1
    }

    private fun clearIfChanged() {
        // A zero hash means nothing was recorded yet, or reset ran, so clearPlate is skipped.
        if (lastPlateHash != 0) {
            clearPlate.invoke()
        }
    }

    fun attach(view: View) {
        // Only the first view is added to the owner; later views are ignored while one is held.
        if (this.view == null) {
            plateViewOwner.addView(view)
            this.view = view
        }
    }

    /**
     * Parses and stores the plate, then defers to the thread config flag; empty or unparseable
     * meta gives false.
     */
    fun isPlateEnabled(): Boolean {
        return parsePlate()?.let {
            plate = it
            configuration.getStatementStatusesPlateConfig().isInThreadEnabled()
        } ?: false
    }

    /**
     * Cached after the first non-null result; the cache is cleared when isPlateUnchanged detects a
     * changed plate.
     */
    fun getDays(): Long? {
        if (cachedDays != null) {
            return cachedDays
        }

        val plate = plate
        cachedDays = if (plate != null) {
            calculateDays(plate)
        } else {
            // If there is no stored plate and parsing fails, this returns null and leaves the
            // cache untouched.
            calculateDays(parsePlate() ?: return null)
        }

        return cachedDays
    }

    // Remembers the current plate's hash so the next call can detect a change
    fun isPlateUnchanged(): Boolean {
        val plate = plate
        // A null plate always counts as changed. On the first call, lastPlateHash is still 0, so
        // the plate counts as changed, the cached days are dropped and clearPlate is not invoked.
        val unchanged = plate != null && lastPlateHash == plate.hashCode()
        if (!unchanged) {
            cachedDays = null
            clearIfChanged()
        }

        lastPlateHash = this.plate?.hashCode() ?: 0
        return unchanged
    }

    fun reset(value: Boolean) {
        // Zeroing the hash makes the next isPlateUnchanged report a change without invoking
        // clearPlate.
        lastPlateHash = 0
        // A null plate compares as null against 0, so hidden becomes false.
        hidden = this.plate?.hashCode() == 0
    }

    fun getPlate(): StatementStatusesPlate? {
        // Falls back to parsing, which also stores the result in plate.
        return plate ?: parsePlate()
    }

    companion object {
        private val log: Log = Log.getLog(StatusesViewPresenterImpl::class.java)
    }

    fun bindView(view: View) {
        // Detaches the given view from the owner; the reference held by attach is kept.
        plateViewOwner.removeView(view)
    }
}
