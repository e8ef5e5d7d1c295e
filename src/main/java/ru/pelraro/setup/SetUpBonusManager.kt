package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.logic.bonus.BonusManager
import ru.pelraro.logic.bonus.BonusManagerImpl

/**
 * Lazy step: bonus terms and promo flags are read on first use.
 */
class SetUpBonusManager : SetUpServiceLazy<BonusManager>(BonusManager::class.java) {
    override fun createService(application: MailApplication): BonusManager = BonusManagerImpl(application)
}
