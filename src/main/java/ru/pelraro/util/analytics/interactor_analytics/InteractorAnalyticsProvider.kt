/*
 * Declares analytics callbacks for parent choice, child registration and VK binding, covering
 * shown states, successes, failures and timeouts.
 */
package ru.pelraro.util.analytics.interactor_analytics

interface InteractorAnalyticsProvider {
    companion object

    fun onGetSocialAccountsTimeOut()
    fun onBindEmailTimeOut()
    fun onAuthFailedOnParentChoice(action : String)

    fun onChildNoParentStateShow()
    fun onChildRegStateShow(isFirstShown : Boolean)
    /**
     * The defaulted isFirstOpen comes first, so a caller relying on its default must pass
     * parentEmail and accountsCount by name.
     */
    fun onChooseParentEmail(isFirstOpen : Boolean = false, parentEmail : String, accountsCount : Int)
    fun onErrorVkBind(email : String?, from : String, errorType : String)
    fun onFailVkBindInSettings()
    fun onLimitFailVkBindInSettings()
    fun onShowVkBindInSettings(personal : Boolean)
    fun onStartVkBindInSettings()
    fun onSuccessVkBind(email : String?, from : String)
    fun onSuccessVkBindInSettings()
    fun onTimeOutFailVkBindInSettings()
}
