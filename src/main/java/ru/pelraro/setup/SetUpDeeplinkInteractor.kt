/*
 * Supplies the DeeplinkInteractor to the SetUpServiceLazy base as an interactor over a deeplink
 * store built with a DeeplinkValidatorImpl; the application argument is not used.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.deeplink.DeeplinkInteractor
import ru.pelraro.deeplink.DeeplinkInteractorImpl
import ru.pelraro.deeplink.DeeplinkStoreImpl
import ru.pelraro.deeplink.DeeplinkValidatorImpl

class SetUpDeeplinkInteractor : SetUpServiceLazy<DeeplinkInteractor>(DeeplinkInteractor::class.java) {

    override fun createService(application: MailApplication): DeeplinkInteractor =
        DeeplinkInteractorImpl(
            DeeplinkStoreImpl(
                DeeplinkValidatorImpl()
            )
        )

}
