package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOLastSeenConfigMapper : DTOMapper<DTOConfiguration.Config.LastSeen, Configuration.UsersLastSeenConfig> {
    override fun map(from: DTOConfiguration.Config.LastSeen): Configuration.UsersLastSeenConfig {
        // The TTL is passed on unchanged; no unit conversion happens here.
        return Configuration.UsersLastSeenConfig(from.isEnabled, from.isInAddressBookEnabled, from.isInContactInfoEnabled, from.lastSeenUpdateTtl)
    }
}
