/*
 * Holds the action string that a PendingIntentFactory turns into a tab action.
 */
package ru.pelraro.webcomponent.chrometabs

data class CustomTabData(val action: String)
