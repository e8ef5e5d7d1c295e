/*
 * Delegates startup to ShrinkManager by calling its update method once per perform call.
 */
package ru.pelraro.setup.action

import ru.pelraro.logic.shrink.service.ShrinkManager
import javax.inject.Inject

class ShrinkAppStartup @Inject constructor(
    private val shrinkManager: ShrinkManager
): AppStartup {
    override fun perform() {
        shrinkManager.update()
    }
}
