package ru.pelraro.portal.features

/**
 * Mail screens the portal and its apps can open.
 */
interface MailFeature {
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
}
