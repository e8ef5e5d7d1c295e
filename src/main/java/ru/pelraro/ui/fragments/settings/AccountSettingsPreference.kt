package ru.pelraro.ui.fragments.settings

/**
 * Account settings items, with the key each one is reported under in analytics.
 */
enum class AccountSettingsPreference(val preferenceKey: String) {
    CHANGE_PASSWORD("change_password"),
    OAUTH("oauth"),
    GARAGE("garage"),
    RECOVERY("recovery")
}
