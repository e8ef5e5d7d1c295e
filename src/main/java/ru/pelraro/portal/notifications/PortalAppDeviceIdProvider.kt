/*
 * Marker interface with no members for providing the portal device id.
 */
package ru.pelraro.portal.notifications

interface PortalAppDeviceIdProvider
