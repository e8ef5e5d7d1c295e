/*
 * Supplies GooglePayInteractorImpl instances built from the network repository, configuration and
 * analytics given to this factory, handing creation to an InteractorObtainer keyed by the
 * implementation class.
 */
package ru.pelraro.googlepay.interactor

import ru.pelraro.googlepay.GooglePayAnalytics
import ru.pelraro.googlepay.repository.GooglePayConfigurationRepository
import ru.pelraro.googlepay.repository.GooglePayNetworkRepository
import ru.pelraro.march.interactor.InteractorObtainer

class GooglePayInteractorFactoryImpl(
    private val obtainer: InteractorObtainer,
    private val repository: GooglePayNetworkRepository,
    private val config: GooglePayConfigurationRepository,
    private val analytics: GooglePayAnalytics
) : GooglePayInteractorFactory {
    override fun createInteractor(): GooglePayInteractor {
        // Construction is passed as a lambda, so the obtainer decides whether it runs.
        return obtainer.obtain(GooglePayInteractorImpl::class.java) {
            GooglePayInteractorImpl(repository, config, analytics)
        }
    }
}
