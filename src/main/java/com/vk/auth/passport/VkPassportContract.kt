/*
 * Defines the contract for a passport screen split into view, presenter and model. The presenter
 * gets passport data from a Model, either cached or loaded as an RxJava Single, and shows it on
 * the View as data, progress or an error. The data comes in two shapes: an older one holding just
 * the short profile, and a newer one combining connect, pay and combo dashboards with a security
 * level. Both shapes expose a profile and an optional superapp token. A DataProvider builds that
 * data through its ProfileProvider, and the Router opens follow-up screens with optional
 * callbacks. AnalyticsProvider sends screen and click events, tagged with its stored flow service
 * and type, to a tracker.
 */
package com.vk.auth.passport

import com.vk.registration.funnels.SakNavigationDashboardTracker
import com.vk.superapp.api.dto.account.ProfileShortInfo
import com.vk.superapp.api.dto.auth.VkAuthValidateSuperappTokenResponse
import io.reactivex.rxjava3.core.Single

interface VkPassportContract {
    interface View {
        fun showData(data: VkPassportContract.PassportData)
        fun showProgress()
        fun showError(throwable: Throwable)
    }

    interface Model {
        fun getCachedData(): PassportData?

        fun wrapProfileData(profileProviderData: ProfileProviderData): PassportData
        fun loadData(reload: Boolean): Single<out PassportData>
    }

    interface Presenter {
        fun onAttachView()
        fun onDetachView()
        fun setModel(
            model: Model,
            updateData: Boolean,
            force: Boolean = true
        )

        fun onManageClick()
        fun onRetryLoadClick()
        fun onVkLkAction(action: () -> Boolean)
        fun onVkPayAction(action: (fromBack: Boolean) -> Boolean)
        fun onVkComboAction(action: (fromBack: Boolean) -> Boolean)
        fun onVkPayClick(vkPayDashboard: VkPayDashboard)
        fun onVkComboClick(vkComboDashboard: VkComboDashboard)
        fun reload(force: Boolean, showProgress: Boolean)
    }

    interface Router {
        fun openPassportVkUi(action: (() -> Boolean)? = null)
        fun openVkPay(action: ((fromBack: Boolean) -> Boolean)? = null)
        fun openVkPayOpen(action: (() -> Boolean)? = null)
        fun openBindCardInVkPay(action: ((fromBack: Boolean) -> Boolean)? = null)
        fun openVkComboNoSubscription(action: ((fromBack: Boolean) -> Boolean)? = null)
        fun openVkComboHasSubscription(action: ((fromBack: Boolean) -> Boolean)? = null)
    }

    data class ProfileProviderData(val profileData: ProfileShortInfo,
                                   val superappToken: String?)

    interface ProfileProvider {
        fun getProfileShortInfo(): Single<ProfileProviderData>

        /**
         * The default does not throw at call time; it returns a Single that fails with
         * NotImplementedError, so a provider that does not override this reports the error to the
         * subscriber instead.
         */
        fun validateSAT(data: ProfileProviderData): Single<Pair<VkAuthValidateSuperappTokenResponse, ProfileProviderData>> {
            return Single.error(NotImplementedError())
        }
    }

    interface DataProvider {
        var profileProvider: ProfileProvider

        fun wrapProfileData(profileProviderData: ProfileProviderData): PassportData
        fun loadData(): Single<out PassportData>
    }


    data class Profile(val phone: String?,
                       val fullName: String?,
                       val avatarUrl: String?,
                       val email: String?)

    /**
     * Each subclass overrides superappToken with its own constructor property and passes the same
     * value up, so reading it through the base type gives the subclass value.
     */
    sealed class PassportData(open val superappToken: String?) {
        abstract val profileShortInfo: ProfileShortInfo

        data class OldPassport(
            val profile: ProfileShortInfo,
            override val superappToken: String?
        ) : PassportData(superappToken) {
            override val profileShortInfo: ProfileShortInfo
                get() = profile
        }

        data class NewPassport(
            val data: NewData,
            override val superappToken: String?
        ) : PassportData(superappToken) {
            /**
             * In the new shape the profile is not stored separately but read from the connect
             * dashboard, so it always matches data.vkConnect.
             */
            override val profileShortInfo: ProfileShortInfo
                get() = data.vkConnect.profileData
        }
    }

    data class NewData(val vkConnect: VkConnectDashboard,
                       val vkpay: VkPayDashboard,
                       val vkCombo: VkComboDashboard,
                       val vkSecurityInfo: VkSecurityInfo)

    sealed class VkConnectDashboard(open val profileData: ProfileShortInfo) {

        data class WithProfile(override val profileData: ProfileShortInfo) : VkConnectDashboard(profileData)
    }

    sealed class VkPayDashboard(open val text: String) {

        data class Open(override val text: String) : VkPayDashboard(text)
        data class BindCard(override val text: String) : VkPayDashboard(text)
        data class HasCard(override val text: String) : VkPayDashboard(text)
        data class NoVkPay(override val text: String) : VkPayDashboard(text)
    }

    sealed class VkComboDashboard(open val text: String) {

        data class HasSubscription(override val text: String) : VkComboDashboard(text)
        data class NoSubscription(override val text: String) : VkComboDashboard(text)
        /**
         * Hide is a singleton with no text of its own, so it passes an empty string to satisfy the
         * base constructor.
         */
        object Hide : VkComboDashboard("")
    }

    enum class VkSecurityInfo {
        CRITICAL_WARNING, NORMAL_WARNING, NO_WARNING;

        /**
         * Only NO_WARNING gives true; CRITICAL_WARNING and NORMAL_WARNING both give false.
         */
        fun noWarnings() = this == NO_WARNING
    }

    class AnalyticsProvider {
        /**
         * Both flow fields may stay null and are passed to the tracker unchanged.
         */
        private var flowService: String? = null
        private var flowType: String? = null
        private val tracker = SakNavigationDashboardTracker()

        /**
         * Both arguments default to null, so AnalyticsProvider() starts with neither a flow
         * service nor a flow type set.
         */
        constructor(flowServiceField: String? = null, flowTypeField: String? = null) {
            this.flowService = flowServiceField
            this.flowType = flowTypeField
        }

        fun onShowed() {
            tracker.onShowed(flowService, flowType)
        }

        fun onVkPayAnalytics() {
            // Pay and combo clicks send only the flow service, while onShowed and
            // onEnterLkAnalytics also send the flow type.
            tracker.onVkPayClick(flowService)
        }

        fun onVkComboAnalytics() {
            tracker.onVkComboClick(flowService)
        }

        fun onEnterLkAnalytics() {
            tracker.onEnterLkClick(flowService, flowType)
        }

        /**
         * This setter takes a non-null value while setFlowTypeField accepts null, so after
         * construction only the flow type can be cleared back to null.
         */
        fun setFlowService(flowService: String) {
            this.flowService = flowService
        }

        fun setFlowTypeField(flowType: String?) {
            this.flowType = flowType
        }
    }
}
