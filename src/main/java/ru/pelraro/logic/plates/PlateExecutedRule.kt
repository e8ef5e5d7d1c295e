package ru.pelraro.logic.plates

import android.content.Context
import ru.pelraro.ui.fragments.adapter.PlateStatePreference
import ru.pelraro.ui.presentation.EventsAcceptor

/**
 * Hides a plate for good once the user acted on it (closed, dismissed or hid it).
 */
class PlateExecutedRule(private val plateId: String) : ShowRule {

    override fun shouldShow(context: Context): Boolean = !PlateStatePreference(context, plateId).isExecuted()

    override fun accept(event: EventsAcceptor.Event) = Unit
}
