package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

/**
 * The registration funnel: every step of sign-in and sign-up reports here, and the reports go to
 * [RegistrationFunnelsTracker].
 */
object RegistrationFunnel {

    private fun track(
        eventType: SchemeStatSak.TypeRegistrationItem.EventType? = null,
        fields: List<SchemeStatSak.RegistrationFieldItem>? = null
    ) = RegistrationFunnelsTracker.sendEvent(eventType, RegistrationFunnelsTracker.screens.current, fields)

    fun trackRegistration(
        nextScreen: SchemeStatSak.EventScreen,
        fields: ArrayList<SchemeStatSak.RegistrationFieldItem>? = null
    ) {
        RegistrationFunnelsTracker.onScreenProceed(null, nextScreen, fields)
    }

    fun onRegistrationStart() = track(SchemeStatSak.TypeRegistrationItem.EventType.REGISTRATION)
    fun onStartWithLanding() = track()
    fun onStartWithProceedAs(usersCount: Int) = track()
    fun onSelectAuthByPhone() = track(SchemeStatSak.TypeRegistrationItem.EventType.AUTH_BY_PHONE)
    fun onAccessTokenProvided() = track()
    fun onOpenAccount() = track()
    fun onNoUserAccountTap() = track()
    fun onAuthSubApp() = track()
    fun onAuthSubAppSuccess() = track()
    fun onAuthFullyCompleted(eventType: SchemeStatSak.TypeRegistrationItem.EventType) = track(eventType)
    fun onModalAuthFlowStart(authId: String?, appId: String?) = track()
    fun onAllowModalAuth(authId: String?, screenRef: SchemeStatSak.EventScreen?, appId: String?) = track()

    fun onSmartLockUseCanceled() = track()
    fun onSmartLockUseAgreed() = track()
    fun onSmartLockSaveSuggest() = track()
    fun onSmartLockSavingDeclined() = track()
    fun onSmartLockSavingConfirmed() = track()

    fun onMailCreateError() = track()
    fun onMailCreated() = track()
    fun onMailAuthError() = track()
    fun onMailSuggestSelected() = track()
    fun onInvalidPassword() = track()
    fun onIncorrectName() = track()
    fun onIncorrectPhone(fields: List<Pair<TrackingElement.Registration, () -> String>>?) = track(fields = fields.collectInfo())
    fun onSexDetected() = track()
    fun onScreenLoadingError() = track()
    fun onReturnFromVerificationBusyNumber() = track()

    fun onProceedToPhoneNumber() = trackRegistration(SchemeStatSak.EventScreen.VERIFICATION_ENTER_NUMBER)
    fun onProceedToOAuthPhoneNumber() = trackRegistration(SchemeStatSak.EventScreen.VERIFICATION_ENTER_NUMBER)
    fun onProceedToMigration() = track()
    fun onProceedToContactingSupport() = trackRegistration(SchemeStatSak.EventScreen.CONTACTING_SUPPORT)
    fun onProceedToPartialSilentExpandPassword() = trackRegistration(SchemeStatSak.EventScreen.PARTIAL_SILENT_EXPAND_PASSWORD)
    fun onProceedToPartialExpandEnterPassword() = trackRegistration(SchemeStatSak.EventScreen.PARTIAL_EXPAND_ENTER_PASSWORD)
    fun onProceedToRestoreAccount(fields: ArrayList<SchemeStatSak.RegistrationFieldItem>?) =
        trackRegistration(SchemeStatSak.EventScreen.RESTORE_ACCOUNT, fields)
    fun onProceedToRegistrationSatPassword(fields: ArrayList<SchemeStatSak.RegistrationFieldItem>?) =
        trackRegistration(SchemeStatSak.EventScreen.REGISTRATION_PASSWORD, fields)
    fun onProceedToRegistrationEmailPassword(fields: ArrayList<SchemeStatSak.RegistrationFieldItem>?) =
        trackRegistration(SchemeStatSak.EventScreen.REGISTRATION_EMAIL_PASSWORD, fields)
    fun onProceedToProfile(fields: ArrayList<SchemeStatSak.RegistrationFieldItem>?) =
        trackRegistration(SchemeStatSak.EventScreen.REGISTRATION_INFO_ABOUT_YOURSELF, fields)
    fun onProceedToProfileAdditional(fields: ArrayList<SchemeStatSak.RegistrationFieldItem>?) =
        trackRegistration(SchemeStatSak.EventScreen.REGISTRATION_INFO_ABOUT_YOURSELF_ADD, fields)
    fun onProceedToPassword(fields: ArrayList<SchemeStatSak.RegistrationFieldItem>?) =
        trackRegistration(SchemeStatSak.EventScreen.REGISTRATION_PASSWORD, fields)
    fun onProceedToPasswordAdditional(fields: ArrayList<SchemeStatSak.RegistrationFieldItem>?) =
        trackRegistration(SchemeStatSak.EventScreen.REGISTRATION_PASSWORD_ADD, fields)
    fun onProceedToPassport(fields: ArrayList<SchemeStatSak.RegistrationFieldItem>?) =
        trackRegistration(SchemeStatSak.EventScreen.PASSPORT_RESTORE, fields)
    fun onProceedToExistingAccount(fields: ArrayList<SchemeStatSak.RegistrationFieldItem>?) =
        trackRegistration(SchemeStatSak.EventScreen.REGISTRATION_EXISTENT_ACCOUNT, fields)
    fun onProceedToExistingAccountNoPassword(fields: ArrayList<SchemeStatSak.RegistrationFieldItem>?) =
        trackRegistration(SchemeStatSak.EventScreen.REGISTRATION_EXISTENT_ACCOUNT_NO_PASSWORD, fields)
    fun onProceedToBannedAccount(fields: ArrayList<SchemeStatSak.RegistrationFieldItem>?) =
        trackRegistration(SchemeStatSak.EventScreen.BANNED_ACCOUNT, fields)

    fun onVkcMigrationLoading() = track()
    fun vkcMigrationTokenError() = track()
    fun vkcMigrationPhoneLinkedError() = track()
    fun vkcMigrationPasswordScreen() = track()
    fun vkcMigrationNoAccounts(isOldPhone: Boolean) = track()
    fun vkcMigrationNewUserScreen() = track()
    fun vkcMigrationNetworkError() = track()
    fun vkcMigrationAccountsFound(accountsCount: Int, hasPhoneAccount: Boolean) = track()
}
