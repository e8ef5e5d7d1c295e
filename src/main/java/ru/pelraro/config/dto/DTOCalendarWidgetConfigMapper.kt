/*
 * Copies the calendar widget DTO into the widget config. It carries two flags, the counts of days,
 * events and retries, a timeout in seconds, and a nested promo with its enabled flag and type.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOCalendarWidgetConfigMapper : DTOMapper<DTOConfiguration.Config.CalendarWidgetConfig, Configuration.CalendarWidgetConfig> {
    override fun map(from: DTOConfiguration.Config.CalendarWidgetConfig): Configuration.CalendarWidgetConfig {
        // No count is range-checked.
        return Configuration.CalendarWidgetConfig(
                from.isWidgetEnabled(),
                from.isUpdateOnHideApp(),
                from.getDaysCountToShow(),
                from.getEventsCountToShow(),
                from.getRetryCount(),
                from.getTimeoutSeconds(),
                toPromo(from.getPromoConfig())
        )
    }

    /**
     * The promo type is passed through unchanged, so unexpected values are not filtered here.
     */
    private fun toPromo(promoConfig: DTOConfiguration.Config.CalendarWidgetConfig.PromoConfig): Configuration.CalendarWidgetConfig.Promo {
        return Configuration.CalendarWidgetConfig.Promo(
                promoConfig.isEnabled(),
                promoConfig.getType()
        )
    }

}
