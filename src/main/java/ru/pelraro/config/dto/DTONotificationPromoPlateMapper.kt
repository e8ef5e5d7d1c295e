/*
 * Builds the display rule for the mute-notification promo plate as an AND of three rules. The
 * rules are a day-period impression counter, an executed-plate check and a lifetime impression
 * counter. All three are keyed by the same plate id, and both counters share the same pair of
 * period and counter storages.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.StorageProvider
import ru.pelraro.logic.plates.CompositeShowRuleAnd
import ru.pelraro.logic.plates.CounterRule
import ru.pelraro.logic.plates.Period
import ru.pelraro.logic.plates.PlateExecutedRule
import ru.pelraro.logic.plates.ShowRule
import ru.pelraro.mailapp.DTOConfiguration
import ru.pelraro.ui.presentation.EventsAcceptor
import ru.pelraro.utils.TimeProvider

class DTONotificationPromoPlateMapper(
    private val storageProvider: StorageProvider,
    private val time: TimeProvider
) : DTOMapper<DTOConfiguration.Config.NotificationFilterPromo, ShowRule> {
    override fun map(from: DTOConfiguration.Config.NotificationFilterPromo): ShowRule {
        val plateShowRules = mutableListOf<ShowRule>()
        val plateId = "mute_notification_plate_id"
        // Both storages are looked up with the same plate id and an empty second argument, so
        // every rule below reads and writes the same stored state.
        val plateStorage = storageProvider.getPeriodStorage(plateId, "")
        val plateStorageOther = storageProvider.getOtherPeriodStorage(plateId, "")

        // The day window starts at offset 0 and spans periodInDays, measured against the injected
        // TimeProvider.
        val dayPeriod = Period.DatePeriod(
            basePeriodStorage = plateStorage,
            startOffset = 0,
            duration = from.periodInDays,
            timeProvider = time
        )
        plateShowRules.add(
            CounterRule(
                0,
                0,
                EventsAcceptor.Event.IMPRESSION,
                dayPeriod,
                time,
                plateStorageOther
            )
        )
        // Uses the same id as the storages so that execution is tracked for this plate.
        plateShowRules.add(PlateExecutedRule(plateId))
        // The lifetime counter is passed impressionsLimit minus one; a limit of 3 passes 2, and a
        // limit of 0 passes -1.
        plateShowRules.add(
            CounterRule(
                0,
                from.impressionsLimit - 1,
                EventsAcceptor.Event.IMPRESSION,
                Period.EverPeriod(plateStorage),
                time,
                plateStorageOther
            )
        )
        // The rules go to the AND composite in the order they were added.
        return CompositeShowRuleAnd(*plateShowRules.toTypedArray())
    }
}
