/*
 * Marker type with no members for classes that host the portal.
 */
package ru.pelraro.ui.portal

interface PortalHostProvider
