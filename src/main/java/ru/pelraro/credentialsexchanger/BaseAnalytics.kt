/*
 * Implements the Analytics interface with methods that report nothing, so code that needs an
 * Analytics can be given one that records no events.
 */
package ru.pelraro.credentialsexchanger

/**
 * The class is open and every override has an empty body, so a subclass overrides only the events
 * it reports and inherits a silent no-op for the rest.
 */
open class BaseAnalytics: Analytics {
    /**
     * Arguments such as bindType, screen and error are accepted and ignored.
     */
    override fun clickedLoginAccountOnChoiceFragment(bindType: String) {}

    override fun clickedLoginOnBindFragment(bindType: String) {}

    override fun clickedSignupOnBindFragment(bindType: String) {}

    override fun clickedLoginOtherAccountOnChoiceFragment(bindType: String) {}

    override fun clickedUnblockAccountOnChoiceFragment(bindType: String) {}

    override fun clickedSettingsAccountOnChoiceFragment(bindType: String) {}

    override fun clickedSignupOnChoiceFragment(bindType: String) {}

    override fun openedChoiceFragment(bindType: String) {}

    override fun openedBindFragment(bindType: String) {}

    override fun clickedBackOnBindFragment(bindType: String) {}

    override fun getVkAuthSuccess() {}

    override fun getVkAuthFail() {}

    override fun getMailAuthSuccess() {}

    override fun getMailAuthFail() {}

    override fun startedVkAuth(screen: String) {}

    override fun esiaAuthSuccess() {}

    override fun esiaAuthFail(error: String) {}

    override fun bindCurrentAccountSuccess() {}

    override fun bindCurrentAccountFail() {}

    override fun bindNewAccountSuccess() {}

    override fun bindNewAccountFail() {}

}
