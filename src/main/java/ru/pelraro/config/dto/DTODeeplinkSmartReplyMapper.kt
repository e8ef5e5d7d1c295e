/*
 * Converts deeplink smart reply DTOs one to one, keeping their list order. An empty list gives an
 * empty list.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

internal class DTODeeplinkSmartReplyMapper : DTOMapper<List<DTOConfiguration.Config.DeeplinkSmartReply>, List<Configuration.DeeplinkSmartReply>> {

    override fun map(dtoList: List<DTOConfiguration.Config.DeeplinkSmartReply>): List<Configuration.DeeplinkSmartReply> {
        // Each DTO's sender regexp and domain are wrapped in a condition. The condition is passed
        // last, after type, name, brand name and deeplink.
        return dtoList.map { dto ->
            val condition = Configuration.DeeplinkSmartReplyCondition(
                dto.getConditions().getFromRegexp(),
                dto.getConditions().getFromDomain()
            )

            Configuration.DeeplinkSmartReply(
                dto.getType(),
                dto.getName(),
                dto.getBrandName(),
                dto.getDeeplink(),
                condition
            )
        }
    }
}
