package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

/**
 * Keeps the stack of registration screens the user walked through and reports each move of the
 * funnel. Reports are kept in memory for the stat layer; nothing leaves the device from here.
 */
object RegistrationFunnelsTracker {

    class Screens {
        private val stack = ArrayList<SchemeStatSak.EventScreen>()
        var current: SchemeStatSak.EventScreen? = null
        val previous: SchemeStatSak.EventScreen? get() = stack.lastOrNull()

        fun push(screen: SchemeStatSak.EventScreen) { stack.add(screen) }

        fun popCurrent() { if (stack.isNotEmpty()) stack.removeAt(stack.size - 1) }

        /** Cuts the stack back to [screen] when it holds it, otherwise replaces its last entry. */
        fun resetToOrReplaceLast(screen: SchemeStatSak.EventScreen) {
            val index = stack.lastIndexOf(screen)
            if (index >= 0) {
                while (stack.size > index + 1) stack.removeAt(stack.size - 1)
            } else {
                popCurrent()
                stack.add(screen)
            }
        }
    }

    class Event(
        val eventType: SchemeStatSak.TypeRegistrationItem.EventType?,
        val screen: SchemeStatSak.EventScreen?,
        val fields: List<SchemeStatSak.RegistrationFieldItem>?
    )

    val screens = Screens()

    private val events = ArrayList<Event>()
    private var sid: String? = null
    private var subcode: Int? = null

    fun updateCurrent(screen: SchemeStatSak.EventScreen?) {
        screens.current = screen
    }

    fun isPreviousScreenValid(): Boolean = screens.previous != null

    fun sendEvent(
        eventType: SchemeStatSak.TypeRegistrationItem.EventType?,
        screen: SchemeStatSak.EventScreen?,
        fields: List<SchemeStatSak.RegistrationFieldItem>?
    ) {
        synchronized(events) { events.add(Event(eventType, screen, fields)) }
    }

    fun event(eventType: SchemeStatSak.TypeRegistrationItem.EventType) {
        sendEvent(eventType, screens.current, null)
    }

    /** Reports a move from [screen] (or the current one) to [nextScreen] and returns the screen left. */
    fun onScreenProceed(
        screen: SchemeStatSak.EventScreen?,
        nextScreen: SchemeStatSak.EventScreen,
        fields: List<SchemeStatSak.RegistrationFieldItem>? = null,
        replace: Boolean = false
    ): SchemeStatSak.EventScreen? {
        val from = screen ?: screens.current
        sendEvent(null, from, fields)
        if (from != null) {
            if (replace) screens.resetToOrReplaceLast(from) else screens.push(from)
        }
        updateCurrent(nextScreen)
        return from
    }

    fun onScreenProceedWithSubstitute(
        screen: SchemeStatSak.EventScreen?,
        substitutedScreen: SchemeStatSak.EventScreen,
        fields: List<SchemeStatSak.RegistrationFieldItem>?
    ) {
        sendEvent(null, screen ?: substitutedScreen, fields)
        updateCurrent(substitutedScreen)
    }

    /** The user came back from [screen] to [returnScreen] without finishing it. */
    fun onScreenReturn(
        screen: SchemeStatSak.EventScreen?,
        returnScreen: SchemeStatSak.EventScreen?,
        additionalInfo: List<SchemeStatSak.RegistrationFieldItem>? = null
    ) {
        sendEvent(null, screen, additionalInfo)
        val returnTo = returnScreen ?: screens.previous
        screens.popCurrent()
        updateCurrent(returnTo)
    }

    /** A dialog shown over [returnScreen] finished with an action. */
    fun onReturnFromDialogWithAction(
        screen: SchemeStatSak.EventScreen?,
        returnScreen: SchemeStatSak.EventScreen?,
        fields: List<SchemeStatSak.RegistrationFieldItem>? = null
    ) {
        sendEvent(null, screen, fields)
        updateCurrent(returnScreen ?: screens.previous)
    }

    fun onSubcodeReceived(subcode: Int) {
        this.subcode = subcode
    }

    fun onSidReceived(sid: String?) {
        this.sid = sid
    }

    fun onExchangeSilentToken(
        token: String?,
        uuid: String?,
        eventType: SchemeStatSak.TypeRegistrationItem.EventType
    ) {
        sendEvent(eventType, screens.current, null)
    }
}
