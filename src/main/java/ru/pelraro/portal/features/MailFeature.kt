package ru.pelraro.portal.features

import ru.pelraro.portal.app.adapter.Feature

/**
 * Mail screens the portal and its apps can open.
 */
interface MailFeature : Feature {
    fun openNotificationSettings()
    fun openThemePicker()
    fun openFeedback()
    fun openNewEmail()
    fun openSmartSort()
    fun openPersonalData()
    fun openAccountAvatarAndName()
    fun openPortalAppsChooser()
    fun openCalls()
    fun openSecuritySettings()
    fun openInfo()
    fun openAppSettings()
    fun openPhoneSettings()
    fun openManageSubscriptions()
    fun openAddAccount()
    fun openRecoverySettings()
    fun openCloudSettings()
    fun openPayments()
    fun openSubscriptPreference()
    fun openSettingsPin()
    fun openMailSettings()
    fun openAppearanceSettings()

    // The names the portal's MailAppAdapter routes its URIs to, on the screens above.
    fun openVideoCalls() = openCalls()
    fun openSubscriptions() = openManageSubscriptions()
    fun openNotifications() = openNotificationSettings()
    fun openPinSettings() = openSettingsPin()
    fun openAboutApp() = openInfo()
    fun openCustomizeTabs() = openPortalAppsChooser()
    fun openAppearance() = openAppearanceSettings()
    fun openSecurity() = openSecuritySettings()
    fun openRecovery() = openRecoverySettings()
    fun openAvatar() = openAccountAvatarAndName()
    fun openSignature() = openMailSettings()
    fun openMetathreads() = openSmartSort()
    fun addAccount() = openAddAccount()
    fun openCompose() = openNewEmail()
}
