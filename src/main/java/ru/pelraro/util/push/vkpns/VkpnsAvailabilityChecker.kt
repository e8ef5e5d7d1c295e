package ru.pelraro.util.push.vkpns

import android.content.Context
import ru.pelraro.util.push.AvailabilityCheckResult
import ru.pelraro.util.push.AvailabilityCheckResultNotAvailable
import ru.pelraro.util.push.AvailabilityChecker

/**
 * The VK push host SDK is not part of this build, so this push service is never available.
 */
class VkpnsAvailabilityChecker(private val context: Context) : AvailabilityChecker {
    override fun checkForAvailability(): AvailabilityCheckResult = AvailabilityCheckResultNotAvailable()
}
