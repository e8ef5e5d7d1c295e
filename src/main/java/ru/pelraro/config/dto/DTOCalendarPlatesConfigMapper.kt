/*
 * Builds the calendar-plates config from two separate DTO sections, one for ICS plates and one for
 * ML plates, each wrapped around its own in-mail-view settings. The ICS view carries the enabled
 * flag, whether to hide the ics attachment and whether intersecting events are enabled. The ML
 * view carries its enabled flag and the unsupported types. Values are copied without validation.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOCalendarPlatesConfigMapper : DTOMapper<DTOConfiguration.Config.CalendarPlatesConfig, Configuration.CalendarPlatesConfig> {
    override fun map(from: DTOConfiguration.Config.CalendarPlatesConfig): Configuration.CalendarPlatesConfig {
        return Configuration.CalendarPlatesConfig(
                toIcsConfig(from.getIcsInMailView()),
                toMlConfig(from.getMlInMailView())
        )
    }

    private fun toIcsConfig(view: DTOConfiguration.Config.CalendarPlatesConfig.IcsInMailView): Configuration.CalendarPlatesConfig.ICS {
        return Configuration.CalendarPlatesConfig.ICS(toIcsInMailView(view))
    }

    private fun toIcsInMailView(view: DTOConfiguration.Config.CalendarPlatesConfig.IcsInMailView): Configuration.CalendarPlatesConfig.ICS.InMailView {
        return Configuration.CalendarPlatesConfig.ICS.InMailView(
                view.isEnabled(),
                view.isNeedHideIcsAttach(),
                view.isIntersectingEventsEnabled()
        )
    }

    private fun toMlConfig(view: DTOConfiguration.Config.CalendarPlatesConfig.MlInMailView): Configuration.CalendarPlatesConfig.ML {
        return Configuration.CalendarPlatesConfig.ML(toMlInMailView(view))
    }

    /**
     * toSet collapses repeated types, so ["a", "a", "b"] becomes {"a", "b"}.
     */
    private fun toMlInMailView(view: DTOConfiguration.Config.CalendarPlatesConfig.MlInMailView): Configuration.CalendarPlatesConfig.ML.InMailView {
        return Configuration.CalendarPlatesConfig.ML.InMailView(
                view.isEnabled(),
                view.getNotSupportTypes().toSet()
        )
    }
}
