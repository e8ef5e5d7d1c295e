/*
 * Wraps the calendar ML-event plate delegate as a mutation, catching and logging exceptions from
 * its check, show and remove calls so they do not reach the caller. isEnabled keeps the default
 * false, so applyExclusiveTop never runs it as the extra mutation.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

import ru.pelraro.ui.fragments.mailbox.plates.calendar.mlEvent.MailCalendarMLEventDelegate
import ru.pelraro.util.log.Log

class CalendarMLEventViewMutation(override val priority: Int, private val host: Host) : Mutation {

    override fun shouldApply(): Boolean {
        return try {
            host.calendarMLEventDelegate.canShowPlate()
        } catch (e: Exception) {
            log.e("Plate MLEvent shouldBeApplied error", e)
            // Reporting false on failure drops a broken plate out of priority selection.
            false
        }
    }

    override fun apply() {
        try {
            host.calendarMLEventDelegate.showPlate()
        } catch (e: Exception) {
            log.e("Plate MLEvent apply error", e)
        }
    }

    override fun remove() {
        try {
            host.calendarMLEventDelegate.removePlate()
        } catch (e: Exception) {
            log.e("Plate MLEvent remove error", e)
        }
    }

    interface Host : CurrentlyVisibleHost {
        val calendarMLEventDelegate: MailCalendarMLEventDelegate
    }
    
    companion object {
        private val log = Log.getLog(CalendarMLEventViewMutation::class.java)
    }
}
