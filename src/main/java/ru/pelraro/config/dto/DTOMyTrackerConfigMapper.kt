/*
 * Copies the three MyTracker flush and user-id flags from the DTO into MyTrackerConfig with no
 * conversion. Their positional order must match the constructor.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration.MyTrackerConfig
import ru.pelraro.mailapp.DTOConfiguration

internal class DTOMyTrackerConfigMapper : DTOMapper<DTOConfiguration.Config.MyTracker, MyTrackerConfig> {

    override fun map(from: DTOConfiguration.Config.MyTracker): MyTrackerConfig {
        return MyTrackerConfig(
            from.isFlushOnBackgroundEnabled,
            from.isFlushOnAccountSwitchEnabled,
            from.isSetCustomUserIdsCallRemoved
        )
    }
}
