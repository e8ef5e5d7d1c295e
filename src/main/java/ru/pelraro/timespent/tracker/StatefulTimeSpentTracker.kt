/*
 * Enforces a single timing run with a state machine. The first track() records the start time.
 * Later calls throw, unless the PREVENT_TRACKING_SCREEN bit is set in flags, in which case they
 * reset the start time.
 */
package ru.pelraro.timespent.tracker

import java.util.Date

class StatefulTimeSpentTracker : TimeSpentSessionTracker {

    companion object {

        private const val PREVENT_TRACKING_SCREEN = 1
    }

    private var state: State
    private var startTime: Long
    private var flags: Int

    /**
     * Synchronized so that concurrent calls read and change the state one at a time.
     */
    @Synchronized
    override fun track() {
        state.track()
    }

    interface State {

        fun track()
    }

    inner class TrackingNotStartedState : State {

        override fun track() {

            startTime = Date().time
            state = TrackingInProgressState()
        }
    }

    inner class TrackingInProgressState : State {

        override fun track() {

            if ((flags and PREVENT_TRACKING_SCREEN) != PREVENT_TRACKING_SCREEN) {

                throw IllegalStateException("Error track time spent! Tracking in progress.")
            }

            startTime = Date().time
        }
    }

    inner class TrackingFinishedState : State {

        override fun track() {

            if ((flags and PREVENT_TRACKING_SCREEN) != PREVENT_TRACKING_SCREEN) {

                throw IllegalStateException("Error track time spent! Time spent already finished.")
            }

            startTime = Date().time
            state = TrackingInProgressState()
        }
    }

    /**
     * Throws on every call, whatever the flags.
     */
    inner class AnalyticsSentState : State {

        override fun track() {

            throw IllegalStateException("Error track time spent! Analytics already sent.")
        }
    }

    init {

        state = TrackingNotStartedState()
        // With flags at 0, a second track() in the in-progress state throws.
        flags = 0
        startTime = 0L
    }
}
