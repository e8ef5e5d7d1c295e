/*
 * Supplies the BetaStateKeeper that the SetUpService base obtains through createService, built
 * from the application and a new TimeUtils.Time instance.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.logic.betastate.BetaStateKeeper
import ru.pelraro.logic.betastate.BetaStateKeeperImpl
import ru.pelraro.utils.TimeUtils

class SetUpBetaStateKeeper : SetUpService<BetaStateKeeper>(BetaStateKeeper::class.java) {
    override fun createService(application: MailApplication): BetaStateKeeper {
        return BetaStateKeeperImpl(application, TimeUtils.Time())
    }
}
