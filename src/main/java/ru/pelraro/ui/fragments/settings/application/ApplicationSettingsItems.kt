/*
 * Lists the application settings rows; ApplicationSettingsInteractor decides which appear and in
 * what order.
 */
package ru.pelraro.ui.fragments.settings.application

enum class ApplicationSettingsItems {
    NOTIFICATIONS,
    PRECACHE,
    SHOW_IMAGES,
    OPEN_LINKS_IN_BROWSER,
    CREATE_EVENT_FROM_EMAIL,
    SCREEN_ROTATION,
    PIN,
    SOUND,
    CONTACT_BACKUP,
    CALLER_IDENTIFICATION,
    QUICK_ACTION,
    INSTALL_SSL_CERTIFICATE
}
