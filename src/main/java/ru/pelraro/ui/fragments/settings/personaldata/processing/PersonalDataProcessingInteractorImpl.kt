/*
 * Builds the personal-data settings state by turning each mailbox profile into a
 * PersonalDataProcessingInfo in the profiles state channel. Both change requests run through the
 * executor. Each one emits LOADING, calls the personal data manager, emits READY or ERROR from the
 * flag it returns, then republishes the list. onCreate must run first: it attaches the scope to
 * the executor, emits READY and publishes the first list.
 */
package ru.pelraro.ui.fragments.settings.personaldata.processing

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.error_resolver.CoroutineExecutor
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.impl.UsedDomainsEvaluator
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.ui.fragments.settings.personaldata.processing.PersonalDataProcessingInteractor.Event
import ru.pelraro.util.LicenseAgreementManager
import ru.pelraro.util.log.EmptyLogger
import ru.pelraro.util.log.Logger

class PersonalDataProcessingInteractorImpl(
    private val dataManager: DataManager,
    private val agreementManager: LicenseAgreementManager,
    private val executor: CoroutineExecutor,
    private val analytics: MailAppAnalytics,
    logger: Logger = EmptyLogger()) : Interactor(), PersonalDataProcessingInteractor {

    private val log = logger.createLogger("PersonalDataProcessingInteractorImpl")

    override val profiles: DataChannel<List<PersonalDataProcessingInfo>> = stateChannel()

    override val events = dataChannel<Event>()

    // The mail domains of the accounts on this device.
    private val domains: Set<String>
        get() = dataManager.listProfiles().map { it.login.substringAfter('@') }.toSet()

    override fun onCreate() {
        super.onCreate()
        // Binds the executor to this interactor's scope before any request can be submitted
        // through it.
        executor.attachScope(scope)
        events.setValue(Event.READY)
        publishProfiles()
    }

    private fun publishProfiles() {
        profiles.setValue(dataManager.listProfiles().map {
            // Both flags are worked out per profile. For example, with isAgreementNeeded true but
            // httpOnlyTen disabled for a login, isAgree is false for that profile only. An empty
            // profile list publishes an empty list.
            val isAgree = agreementManager.isAgreementNeeded &&
                dataManager.isFeatureEnabledFor(it.login, MailFeature.httpOnlyTen)
            val agreementDate = agreementManager.agreementDate
            // hasAgreement needs both a recorded agreement date and httpOnlyEleven enabled for the
            // login, so a null date makes it false for every profile.
            val hasAgreement = agreementDate != null &&
                dataManager.isFeatureEnabledFor(it.login, MailFeature.httpOnlyEleven)

            val isAuthorized = dataManager.isAccountAuthorized(it.login)

            log.debug("Agreement date : $agreementDate. Can send personal data : " +
                "$isAgree. Can send receive newsletters : $hasAgreement")
            PersonalDataProcessingInfo(it, isAgree, hasAgreement, isAuthorized)
        })
    }

    override fun syncPersonalData(profile: MailboxProfile, shouldProcess: Boolean) {
        executor.execute { accessErrorHandler, networkThrowableHandler ->
            events.setValue(Event.LOADING)
            val success = dataManager.personalDataManager.setDenyPersonalDataProcessing(profile,
                shouldProcess, accessErrorHandler, networkThrowableHandler)
            if (success) {
                events.setValue(Event.READY)
            } else {
                events.setValue(Event.ERROR)
            }
            // The list is republished after both outcomes, so observers get a fresh list after a
            // failure as well as after a success.
            publishProfiles()
        }
        // Analytics sits outside the executor block, so it is reported whatever the request's
        // outcome. It is skipped when the evaluator's abort() returns true, and the action is "on"
        // when shouldProcess is true.
        val evaluator = UsedDomainsEvaluator(domains)
        val account = evaluator.evaluate(profile)
        if (!evaluator.abort()) {
            val action = if (shouldProcess) "on" else "off"
            analytics.userOptOutAction(account, action)
        }
    }

    override fun requestNewsletterAgreement(profile: MailboxProfile, agree: Boolean) {
        executor.execute { accessErrorHandler, networkThrowableHandler ->
            events.setValue(Event.LOADING)
            val success = dataManager.personalDataManager.setAgreeReceiveNewsletters(profile,
                agree, accessErrorHandler, networkThrowableHandler)
            if (success) {
                // Sync for the login is set to follow agree, and analytics is sent, only after the
                // server call reports success.
                dataManager.setSyncEnabled(profile.login, agree)
                analytics.licenseAgreementSettingsAction(if (agree) "on" else "off")
                events.setValue(Event.READY)
            } else {
                events.setValue(Event.ERROR)
            }
            publishProfiles()
        }
    }
}
