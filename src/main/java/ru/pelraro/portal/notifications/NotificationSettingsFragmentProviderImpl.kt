/*
 * Singleton whose createFragment returns a new plain Fragment on every call.
 */
package ru.pelraro.portal.notifications

import androidx.fragment.app.Fragment

object NotificationSettingsFragmentProviderImpl : NotificationSettingsFragmentProvider {
    fun createFragment(): Fragment {
        return Fragment()
    }
}
