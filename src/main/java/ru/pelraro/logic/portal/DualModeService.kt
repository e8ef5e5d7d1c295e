/*
 * Enumerates the services that can run in dual mode, each with the portal app id checked for it;
 * three entries share one id.
 */
package ru.pelraro.logic.portal

import ru.pelraro.portal.dual.ServiceWithDualMode

enum class DualModeService(override val portalServiceId: String) : ServiceWithDualMode {
    CALENDAR("Calendar"),
    TODO("Todo"),
    VIDEOCALLS("More"),
    PAYMENTS("More"),
    SUBSCRIPTIONS("More"),
    MARUSIA("Marusia"),
    ADDRESS_BOOK("AddressBook")
}
