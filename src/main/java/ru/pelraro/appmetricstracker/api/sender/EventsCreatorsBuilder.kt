/*
 * Collects the EventsCreator instances that a sender runs, keyed by class so that each key holds
 * one creator. It starts with nine built-in creators. registerCreator adds a new creator or
 * replaces the one under an existing key, and buildCreators copies the values into a list.
 */
package ru.pelraro.appmetricstracker.api.sender

import ru.pelraro.appmetricstracker.internal.sender.event.creators.AnrEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.creators.AppDataSizeEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.creators.AppSizeEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.creators.SessionInfoEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.creators.SpeedEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.creators.StartEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.creators.StartupEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.creators.SummaryTrafficEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.creators.TaggedTrafficEventsCreator

class EventsCreatorsBuilder {

    /**
     * mutableMapOf keeps insertion order, so the built-in creators run in this order. A replaced
     * entry keeps its original place, and new keys go at the end.
     */
    private val creators: MutableMap<Class<*>, EventsCreator> = mutableMapOf(
        StartEventsCreator::class.java to StartEventsCreator(),
        AnrEventsCreator::class.java to AnrEventsCreator(),
        SessionInfoEventsCreator::class.java to SessionInfoEventsCreator(),
        StartupEventsCreator::class.java to StartupEventsCreator(),
        AppSizeEventsCreator::class.java to AppSizeEventsCreator(),
        AppDataSizeEventsCreator::class.java to AppDataSizeEventsCreator(),
        SummaryTrafficEventsCreator::class.java to SummaryTrafficEventsCreator(),
        TaggedTrafficEventsCreator::class.java to TaggedTrafficEventsCreator(),
        SpeedEventsCreator::class.java to SpeedEventsCreator()
    )

    /**
     * The list is a copy, so later registrations don't change lists already built.
     */
    fun buildCreators(): List<EventsCreator> = creators.values.toList()

    /**
     * The key is any Class and isn't checked against eventsCreator's type. A built-in creator's
     * class swaps that creator out, while any other class adds a new one alongside. Returns this
     * for chaining.
     */
    fun <T : EventsCreator> registerCreator(clazz: Class<*>, eventsCreator: T): EventsCreatorsBuilder {
        creators[clazz] = eventsCreator
        return this
    }
}
