/*
 * Names each row the appearance settings screen can show, and the interactor appends these in
 * display order to build the visible list.
 */
package ru.pelraro.ui.fragments.settings.appearance

enum class AppearanceSettingsItems {
    DARK_THEME,
    THEME_PICKER,
    AVATAR_IN_MESSAGE_LIST,
    MESSAGE_SNIPPETS,
    ADS_SUBSCRIPTIONS,
    ADS_ENABLED,
    THREADS_SCREEN,
    THREADS_CHECKBOX,
    SMART_SORT,
    PRIVACY,
    PORTAL_MODE_TOGGLE,
    PORTAL_APPS_CHOOSER,
    PULSE_ON_EMPTY_STATE,
    MESSAGE_LIST_GROUPING
}
