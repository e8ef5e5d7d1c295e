/*
 * Reports credentials-exchanger screens, clicks and auth outcomes by mapping BaseAnalytics
 * callbacks onto a MailAppAnalytics instance fetched from MailAppDependencies when the object is
 * built. Clicks collapse into two action methods, one per screen, each called with a fixed action
 * string plus the caller's bindType. Each success/fail pair of request results collapses into one
 * method that takes "ok" or "fail". The Context is used only for that lookup and is not stored.
 */
package ru.pelraro.analytics

import android.content.Context
import ru.pelraro.credentialsexchanger.BaseAnalytics

class CredExchangerAnalyticsImpl(context: Context) : BaseAnalytics() {

    /**
     * The choice and bind screens share these action strings; the analytics method that receives a
     * string tells the two screens apart.
     */
    companion object {
        private val ACTION_BIND_NEW = "bind_new"
        private val ACTION_BIND_OTHER = "bind_other"
        private val ACTION_CLICK_BACK = "click_back"
        private val ACTION_SETTINGS = "settings"
        private val ACTION_LOGIN = "login"
        private val ACTION_UNBLOCK = "unblock"
        private val RESULT_OK = "ok"
        private val RESULT_FAIL = "fail"
    }

    /**
     * Resolved once at construction, so every later callback reports to this same instance.
     */
    private val analytics: MailAppAnalytics = MailAppDependencies.analytics(context)

    override fun openedChoiceFragment(bindType: String) {
        analytics.onChoiceOpened(bindType)
    }

    override fun openedBindFragment(bindType: String) {
        analytics.onBindEmailOpened(bindType)
    }

    override fun clickedSignupOnChoiceFragment(bindType: String) {
        analytics.onChoiceAction(ACTION_BIND_NEW, bindType)
    }

    override fun clickedLoginOtherAccountOnChoiceFragment(bindType: String) {
        analytics.onChoiceAction(ACTION_BIND_OTHER, bindType)
    }

    override fun clickedSettingsAccountOnChoiceFragment(bindType: String) {
        analytics.onChoiceAction(ACTION_SETTINGS, bindType)
    }

    override fun clickedLoginAccountOnChoiceFragment(bindType: String) {
        analytics.onChoiceAction(ACTION_LOGIN, bindType)
    }

    override fun clickedUnblockAccountOnChoiceFragment(bindType: String) {
        analytics.onChoiceAction(ACTION_UNBLOCK, bindType)
    }

    override fun clickedBackOnBindFragment(bindType: String) {
        analytics.onBindEmailAction(ACTION_CLICK_BACK, bindType)
    }

    override fun clickedSignupOnBindFragment(bindType: String) {
        analytics.onBindEmailAction(ACTION_BIND_NEW, bindType)
    }

    /**
     * Login on the bind screen reports ACTION_BIND_OTHER, the same string the choice screen sends
     * for logging into another account.
     */
    override fun clickedLoginOnBindFragment(bindType: String) {
        analytics.onBindEmailAction(ACTION_BIND_OTHER, bindType)
    }

    override fun startedVkAuth(screen: String) {
        analytics.startedVkAuth(screen)
    }

    override fun getVkAuthSuccess() {
        analytics.getVkAuthRequest(RESULT_OK)
    }

    override fun getVkAuthFail() {
        analytics.getVkAuthRequest(RESULT_FAIL)
    }

    override fun getMailAuthSuccess() {
        analytics.getMailAuthRequest(RESULT_OK)
    }

    override fun getMailAuthFail() {
        analytics.getMailAuthRequest(RESULT_FAIL)
    }

    override fun esiaAuthSuccess() {
        analytics.onEsiaAuthSuccess()
    }

    /**
     * ESIA outcomes use two dedicated methods instead of a shared ok/fail result, and the failure
     * passes along the caller's error text.
     */
    override fun esiaAuthFail(error: String) {
        analytics.onEsiaAuthFailed(error)
    }

    override fun bindCurrentAccountSuccess() {
        analytics.bindCurrentAccountRequest(RESULT_OK)
    }

    override fun bindCurrentAccountFail() {
        analytics.bindCurrentAccountRequest(RESULT_FAIL)
    }

    override fun bindNewAccountSuccess() {
        analytics.bindNewAccountRequest(RESULT_OK)
    }

    override fun bindNewAccountFail() {
        analytics.bindNewAccountRequest(RESULT_FAIL)
    }
}
