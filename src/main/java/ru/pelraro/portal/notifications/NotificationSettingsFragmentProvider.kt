/*
 * Marker interface with no members for supplying notification settings fragments.
 */
package ru.pelraro.portal.notifications

interface NotificationSettingsFragmentProvider
