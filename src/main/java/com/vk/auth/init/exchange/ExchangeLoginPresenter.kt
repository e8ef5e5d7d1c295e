/*
 * Handles the actions of the exchange-login screen: statistics and routing for sign-up and for
 * switching account, removal of saved accounts, and opening the terms and privacy links. Saved
 * accounts are read from the users store on an IO thread and turned into UserItem objects with
 * cached notification counts on the main thread. They are then passed to the carousel base class
 * through onUsersLoaded. Terms confirmation is kept as a flag that the terms controller reads and
 * writes through the TermsPresenter methods.
 */
package com.vk.auth.init.exchange

import android.os.Bundle
import com.vk.auth.init.carousel.BaseProfileCarouselPresenter
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthStatSender
import com.vk.auth.main.UsersStore
import com.vk.auth.terms.TermsPresenter
import com.vk.core.extensions.toUri
import com.vk.dto.common.id.UserId
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.api.analytics.RegistrationStatFlowType
import com.vk.superapp.api.analytics.RegistrationStatParamsFactory
import com.vk.superapp.api.dto.auth.UserItem
import com.vk.superapp.api.dto.auth.VkAuthExchangeLoginData
import com.vk.superapp.bridges.superappLinksBridge
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

internal open class ExchangeLoginPresenter(savedState: Bundle?) :
        BaseProfileCarouselPresenter<ExchangeLoginView>(savedState),
        TermsPresenter {

    /**
     * Starts as true, so terms count as confirmed until setTermsAreConfirmed changes the flag.
     */
    private var termsAreConfirmed: Boolean = true

    override val authScreen: AuthStatSender.Screen
        get() = AuthStatSender.Screen.EXCHANGE_LOGIN

    override fun getTermsAreConfirmed(): Boolean = termsAreConfirmed

    override fun setTermsAreConfirmed(areConfirmed: Boolean) {
        termsAreConfirmed = areConfirmed
    }

    /**
     * Does nothing here; subclasses can override it, and both arguments default to null.
     */
    open fun onCreateEduProfile(
            exchangeData: VkAuthExchangeLoginData? = null,
            userId: UserId? = null
    ) = Unit

    /**
     * The registration funnel start and the password-less flow are set in statistics and in
     * sign-up data before startRegistration, so the strategy already sees the flag when it runs.
     */
    fun onSignUpClick() {
        statSender.onClick(authScreen, AuthStatSender.Status.EXCHANGE_LOGIN, AuthStatSender.Element.SIGN_UP_BUTTON)
        RegistrationFunnel.onRegistrationStart()
        RegistrationStatParamsFactory.setFlowType(RegistrationStatFlowType.AUTH_WITHOUT_PASSWORD)
        signUpData.setUseFlowWithoutPassword(true)
        signUpStrategy.startRegistration()
    }

    /**
     * Records the password-less flow type as well, then opens the login entry screen with false
     * passed.
     */
    open fun onUseAnotherAccountCLick() {
        statSender.onClick(authScreen, AuthStatSender.Status.EXCHANGE_LOGIN, AuthStatSender.Element.LOGIN_BUTTON)
        RegistrationStatParamsFactory.setFlowType(RegistrationStatFlowType.AUTH_WITHOUT_PASSWORD)
        authRouter.openEnterLogin(false)
    }

    /**
     * The reload finishes later on the main thread, so the immediate selection of position 0 uses
     * the list passed in.
     */
    override fun onUserDeleteClick(users: List<UserItem>, selectedIndex: Int) {
        val user = users[selectedIndex]
        usersStore.delete(appContext, user.userId)

        loadUsers()

        if (users.size > 1) {
            getView()?.selectUser(users, 0)
        }
    }

    override fun onUserDeleteClick(user: UserItem) {
        usersStore.delete(appContext, user.userId)

        loadUsers()

        if (users.size > 1) {
            getView()?.selectUser(users, 0)
        }
    }

    override fun onTermsLinkClick() {
        superappLinksBridge.openTermsUri(appContext, authModel.getTermsLink().toUri())
    }

    override fun onPrivacyLinkCLick() {
        superappLinksBridge.openTermsUri(appContext, authModel.getPrivacyLink().toUri())
    }

    /**
     * Empty override: nothing happens when the base class calls it.
     */
    override fun updateCurrentStatScreen() {
    }

    /**
     * subscribeOn runs the store read on the IO scheduler wherever it sits in the chain, while
     * observeOn delivers results on the main thread. The subscription is registered through
     * disposeOnDestroy.
     */
    override fun loadUsers(fromCache: Boolean) {
        disposeOnDestroy(
                usersStore.loadUsersAsync(appContext, fromCache)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::convertLoadedUsers)
        )
    }

    /**
     * Each store entry keeps its id, token, name, avatar and profile type. The notification count
     * is looked up in notificationsCountCache by the numeric id, with -1 passed as the default.
     */
    private fun convertLoadedUsers(upUsers: List<UsersStore.UserEntry>) {
        val users = ArrayList<UserItem>(upUsers.map { ueUser ->
            UserItem(
                    userId = ueUser.userId,
                    exchangeToken = ueUser.exchangeToken,
                    name = ueUser.name,
                    avatar = ueUser.avatar,
                    notifications = notificationsCountCache.get(ueUser.userId.value, -1),
                    profileType = ueUser.profileType
            )
        })
        onUsersLoaded(users)
    }

    fun onLogoClick() {
        // debugRouter is nullable, so a logo click does nothing when no debug router is set.
        AuthLibBridge.debugRouter?.go(appContext)
    }
}
