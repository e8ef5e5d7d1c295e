/*
 * Single shared instance of PortalOAuthClientIdProvider that adds no members of its own.
 */
package ru.pelraro.portal

object CalendarOAuthClientIdProviderImpl : PortalOAuthClientIdProvider {
}
