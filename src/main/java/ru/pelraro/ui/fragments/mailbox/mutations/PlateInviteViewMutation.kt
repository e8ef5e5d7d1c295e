/*
 * Wraps the calendar invite plate delegate as a mutation, logging and swallowing exceptions from
 * its check, show and remove calls. A failing check counts as not applicable, so the plate drops
 * out of priority selection. It is not enabled, so applyExclusiveTop never runs it as the extra
 * mutation.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

import ru.pelraro.ui.fragments.mailbox.plates.calendar.invite.MailCalendarInviteDelegate
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "PlateInviteViewMutation")
class PlateInviteViewMutation(override val priority: Int, private val host: Host) : Mutation {

    override fun shouldApply(): Boolean {
        return try {
            host.calendarInviteDelegate.canShowPlate()
        } catch (e: Exception) {
            log.e("Plate Invite shouldBeApplied error", e)
            false
        }
    }

    override fun apply() {
        try {
            host.calendarInviteDelegate.showPlate()
        } catch (e: Exception) {
            log.e("Plate Invite apply error", e)
        }
    }

    override fun remove() {
        try {
            host.calendarInviteDelegate.removePlate()
        } catch (e: Exception) {
            log.e("Plate Invite remove error", e)
        }
    }

    /**
     * Unlike the guarded calls, this one lets delegate exceptions propagate to the caller.
     */
    fun hasPendingInvite(): Boolean {
        return host.calendarInviteDelegate.isPlateVisible()
    }

    interface Host : CurrentlyVisibleHost {
        val calendarInviteDelegate: MailCalendarInviteDelegate
    }

    companion object {
        private val log = Log.getLog(PlateInviteViewMutation::class.java)
    }
}
