/*
 * A Navigation whose navigate first reports the certificate settings click to the activity's
 * analytics. It then looks up SSLCertificatesManager through Locator and asks it to request
 * certificate installation for the same activity.
 */
package ru.pelraro.ui.fragments.settings.navigation

import android.app.Activity

import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.march.internal.navigation.Navigation
import ru.pelraro.utils.Locator
import ru.pelraro.webcomponent.ssl.SSLCertificatesManager

class SettingsNavigatorOpenInstallCertificatesDialogClosure(private val activity: Activity) : Navigation {

    override fun navigate() {
        MailAppDependencies.analytics(activity).onInstallCertificateSettingsItemClick()
        Locator.locate(activity, SSLCertificatesManager::class.java)
            .requestInstallCertificates(activity)
    }
}
