/*
 * Declares a callback that records which app id was selected.
 */
package ru.pelraro.portal.app.adapter.analytics

interface PortalTracker {
    fun trackAppSelected(appId: String)
}
