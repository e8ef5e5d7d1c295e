/*
 * Implements the provider by forwarding each callback one-to-one to MailAppAnalytics. That
 * instance comes from MailAppDependencies unless another one is passed to the constructor. Apart
 * from the null email handling in onSuccessVkBind, arguments reach the backend as received.
 */
package ru.pelraro.util.analytics.interactor_analytics

import android.content.Context
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.analytics.MailAppDependencies

/**
 * The default is evaluated from context only when no analytics argument is given; passing one
 * skips that lookup entirely.
 */
class InteractorAnalyticsProviderImpl(private val context: Context,
                                      private val analytics : MailAppAnalytics = MailAppDependencies.analytics(context))
    : InteractorAnalyticsProvider {

    override fun onGetSocialAccountsTimeOut() = analytics.onGetSocialAccountsRequestTimeOutFail()

    override fun onBindEmailTimeOut() = analytics.onBindEmailRequestTimeOut()

    override fun onAuthFailedOnParentChoice(action: String) = analytics.onAuthFailedOnParentChoice(action)

    override fun onChildNoParentStateShow() = analytics.onChildNoParentStateShow()

    override fun onChildRegStateShow(isFirstShown: Boolean) = analytics.onChildRegStateShow(isFirstShown)

    /**
     * Overrides cannot redeclare defaults, so calls through this type still get isFirstOpen =
     * false from the interface.
     */
    override fun onChooseParentEmail(isFirstOpen : Boolean, parentEmail : String, accountsCount : Int) {
        analytics.onChooseParentEmail(isFirstOpen, parentEmail, accountsCount)
    }

    /**
     * The email is forwarded as is, null included, unlike in onSuccessVkBind.
     */
    override fun onErrorVkBind(email: String?, from: String, errorType: String) {
        analytics.onErrorVkBind(email, from, errorType)
    }

    override fun onFailVkBindInSettings() = analytics.onFailVkBindInSettings()

    override fun onLimitFailVkBindInSettings() = analytics.onLimitFailVkBindInSettings()

    override fun onShowVkBindInSettings(personal: Boolean) = analytics.onShowVkBindInSettings(personal)

    override fun onStartVkBindInSettings() = analytics.onStartVkBindInSettings()

    override fun onSuccessVkBind(email: String?, from: String) {
        // A null email is sent as an empty string.
        analytics.onSuccessVkBind(email ?: "", from)
    }

    override fun onSuccessVkBindInSettings() = analytics.onSuccessVkBindInSettings()

    override fun onTimeOutFailVkBindInSettings() = analytics.onTimeOutFailVkBindInSettings()

}
