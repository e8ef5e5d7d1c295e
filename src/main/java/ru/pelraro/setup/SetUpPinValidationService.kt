/*
 * Registers two lazy factories with the application's Locator: one for the PIN account repository
 * and one for the PIN validation service. Each instance is built only when its lambda runs. The
 * repository wraps the account manager wrapper from Authenticator, and the validation service is
 * given the application itself.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.auth.Authenticator
import ru.pelraro.pin.PinAccountRepository
import ru.pelraro.pin.PinValidationService
import ru.pelraro.util.pin.PinAccountRepositoryImpl
import ru.pelraro.util.pin.PinValidationServiceImpl
import ru.pelraro.utils.Locator

class SetUpPinValidationService : SetUp {
    override fun setUp(app: MailApplication) {
        Locator.from(app).registerLazy(PinAccountRepository::class.java) { createPinAccountRepository(app) }
        Locator.from(app).registerLazy(PinValidationService::class.java) { createPinValidationService(app) }
    }

    companion object {

        private fun createPinAccountRepository(app: MailApplication): PinAccountRepositoryImpl {
            val wrapper = Authenticator.getAccountManagerWrapper(app)
            return PinAccountRepositoryImpl(wrapper)
        }

        private fun createPinValidationService(app: MailApplication): PinValidationServiceImpl {
            return PinValidationServiceImpl(app)
        }
    }
}
