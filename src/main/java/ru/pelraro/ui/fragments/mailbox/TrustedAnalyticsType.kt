/*
 * Closed set of six singleton action kinds, so a when over it needs no else branch.
 */
package ru.pelraro.ui.fragments.mailbox

sealed class TrustedAnalyticsType {
    object MarkAsRead : TrustedAnalyticsType()
    object MarkAsUnread : TrustedAnalyticsType()

    object Delete : TrustedAnalyticsType()
    object Archive : TrustedAnalyticsType()
    object Spam : TrustedAnalyticsType()
    object MoveTo : TrustedAnalyticsType()
}
