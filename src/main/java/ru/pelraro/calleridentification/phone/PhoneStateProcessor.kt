/*
 * Takes a notification manager, caller-identification analytics and the SDK at construction and
 * keeps them as private properties; it declares no other members.
 */
package ru.pelraro.calleridentification.phone

import ru.pelraro.calleridentification.CallerIdentNotificationManager
import ru.pelraro.calleridentification.CallerIdentificationAnalytics
import ru.pelraro.calleridentification.CallerIdentificationSdk

class PhoneStateProcessor(
    private val notificationManager: CallerIdentNotificationManager,
    private val analytics: CallerIdentificationAnalytics,
    private val sdk: CallerIdentificationSdk
) {

}
