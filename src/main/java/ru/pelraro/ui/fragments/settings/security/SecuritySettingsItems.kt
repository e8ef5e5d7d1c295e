/*
 * Security settings rows, in the order SecuritySettingsInteractor emits them.
 */
package ru.pelraro.ui.fragments.settings.security

enum class SecuritySettingsItems {
    RECOVERY, GARAGE, OAUTH, AUTH_TYPE, CHANGE_PASSWORD, ANTIVIRUS_KASPERSKY
}
