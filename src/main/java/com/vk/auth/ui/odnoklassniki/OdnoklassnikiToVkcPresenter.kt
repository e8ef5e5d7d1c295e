/*
 * Drives an account-picking screen: it loads the accounts found for a stored token together with
 * cached silent-auth users, shows them, lets one be chosen and continues with that one. init must
 * run first because it creates state, which every other method reads. loadUsers zips the API call
 * with the silent-user cache and writes the merged list back into state on the main thread.
 * continueButtonCLick picks a path from the chosen user and the flow type: silent auth, password
 * entry, phone validation or a new account. All Rx subscriptions, including the event-bus one, go
 * into one CompositeDisposable that onDestroy disposes.
 */
package com.vk.auth.ui.odnoklassniki

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.VkValidatePhoneRouterInfo
import com.vk.auth.delegates.password.VkNeedPasswordRouter
import com.vk.auth.delegates.validatephone.VkValidatePhoneRouter
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.ui.fastlogin.VkSilentAuthHandler
import com.vk.auth.ui.password.askpassword.VkAskPasswordData
import com.vk.auth.ui.password.askpassword.VkcMigrationPasswordForLoginData
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.core.extensions.addTo
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.api.dto.auth.FlowType
import com.vk.superapp.api.dto.auth.GetUserInfoByPhone
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException

internal class OdnoklassnikiToVkcPresenter(
    private val context: Context,
    private val view: OdnoklassnikiToVkcContract.View
) : OdnoklassnikiToVkcContract.Presenter {

    private val needPasswordRouter: VkNeedPasswordRouter = VkNeedPasswordRouter(context, null)
    private val validatePhoneRouter: VkValidatePhoneRouter = VkValidatePhoneRouter(context, false, null)
    /**
     * The context must be a FragmentActivity or wrap one, since the handler is built from the
     * unwrapped activity. Its callbacks toggle the button loader, show errors as toasts and reload
     * users, and the migration callback handles a demand for a password.
     */
    private val silentAuthHandler: VkSilentAuthHandler = VkSilentAuthHandler(context.findFragmentActivity()!! as FragmentActivity, createHandlerCallback()).apply {
        migrationCallback = createMigrationCallback()
    }

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Replaced as a whole through copy on each change rather than mutated; reading it before init
     * throws UninitializedPropertyAccessException.
     */
    lateinit var state: OdnoklassnikiToVkcContract.State

    private fun onValidatePhoneFinished() {
        view.showButtonLoading(false)
    }

    private fun onEventReceived(event: Event) = when (event) {
        is Event.LogInEvent -> loginWithAnotherPhone()
        is Event.ChoseUserEvent -> onUserChosen(event.user)
    }

    private fun onValidatePhoneError(e: Throwable) {
        view.showErrorState()
        view.showError(VkAuthErrorsUtils.getDetailedError(context, e))
    }

    private fun validatePhone() {
        val authModel = VkClientAuthLib.authModel
        // Uses the sid from the last successful loadUsers; doOnSubscribe turns the button loader
        // on and doFinally turns it off after success and error alike.
        authModel.validatePhone(state.sid, "", false, authModel.libverifyInfo.useLibverify)
            .doOnSubscribe(::onValidatePhoneStarted)
            .doFinally(::onValidatePhoneFinished)
            .subscribe(::openPhoneConfirmation, ::onValidatePhoneError)
            .addTo(disposables)
    }

    override fun continueButtonCLick() {
        // first throws NoSuchElementException when no user is chosen; onUsersLoaded chooses the
        // first user, so a chosen user exists once a non-empty list has loaded.
        state.userList.first(UserInfo::chosen).apply {
            // Branch order matters: a user with silent-auth data goes through silent auth whatever
            // the flow type is. Only users without it fall through to the flow type, and any type
            // other than PASSWORD or VERIFIED_PHONE starts a new account.
            when {
                silentUser != null -> {
                    silentAuthHandler.authUser(silentUser, VkAuthMetaInfo.EMPTY)
                }
                state.flowType == FlowType.PASSWORD -> {
                    val data = VkcMigrationPasswordForLoginData(
                        sid = state.sid.orEmpty(),
                        user = VkAskPasswordData.User(fullName, phone, avatarUrl)
                    )
                    needPasswordRouter.openEnterPassword(data)
                }
                state.flowType == FlowType.VERIFIED_PHONE -> {
                    validatePhone()
                }
                else -> {
                    view.startNewAccFlow(state.sid)
                }
            }
        }
    }

    override fun init(
        fullName: String,
        serviceName: String,
        avatarUrl: String,
        serviceAvatar: Bitmap?,
        sakToken: String
    ) {
        val userInfo = VkcMigrationUserInfo(fullName, serviceName, avatarUrl, serviceAvatar)
        // Starts with an empty user list for loadUsers to fill, and keeps the token that the API
        // call sends.
        state = OdnoklassnikiToVkcContract.State(userInfo, emptyList(), null, null, sakToken, null)
        VkClientAuthLib.updateProvidersAmount()
        loadUsers()

        val eventsObservable: Observable<Event> = extendedFragmentBus.events
        // Subscribed after loadUsers has started, and disposed together with the other
        // subscriptions in onDestroy.
        eventsObservable.subscribe(::onEventReceived).addTo(disposables)
    }

    override fun loadUsers() {
        view.showLoadingState(state)
        RegistrationFunnel.onVkcMigrationLoading()

        val apiCall = superappApi.auth.getUserInfoByToken(state.sakToken)

        val silentUsersCall = Observable.create(::fetchCachedSilentUsers)

        // zip emits once, only after both the API call and the cache callback have emitted. The
        // work runs on the io scheduler and results arrive on the main thread, where state is
        // written; an error from either source goes to onLoadUsersError.
        Observable.zip(apiCall, silentUsersCall, { phone, list -> mergeUserInfo(phone, list) })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onUsersLoaded, ::onLoadUsersError)
            .addTo(disposables)
    }

    override fun loginWithAnotherPhone() {
        RegistrationFunnel.vkcMigrationNewUserScreen()
        view.startNewAccFlow(state.sid)
    }

    override fun onUserChosen(user: UserInfo) {
        // Marks exactly the entries equal to the given user as chosen: for list [A, B] and user B,
        // A ends up unchosen and B chosen. Equality compares every field, so the user passed in
        // must match an element of the current list.
        state = state.copy(userList = state.userList.map { it.copy(chosen = it == user) })
        view.showResult(state)
    }

    override fun getUserListForExtendedFragment(userToDrop: Int): List<UserInfo> {
        // Skips the first userToDrop entries: with three users and 1, the last two are returned. A
        // count at or past the size gives an empty list, and a negative count throws.
        return state.userList.drop(userToDrop)
    }

    override fun onDestroy() {
        // Ends every pending call and the event-bus subscription; the CompositeDisposable disposes
        // any subscription added after this at once.
        disposables.dispose()
    }

    private fun createHandlerCallback() = object : VkSilentAuthHandler.VkSilentAuthHandlerCallback() {
        override fun onShowProgress() {
            view.showButtonLoading(true)
        }

        override fun onHideProgress() {
            view.showButtonLoading(false)
        }

        override fun onCommonError(error: Throwable, errorMessage: String) {
            view.showToast(errorMessage)
        }

        override fun onExchangeSilentTokenError(errorMessage: String) {
            view.showToast(errorMessage)
        }

        override fun onNetworkError(error: IOException, errorMessage: String) {
            view.showToast(errorMessage)
        }

        // Called by the handler to refresh the list; it runs the same load as init and shows the
        // loading state again.
        override fun reloadUser() {
            loadUsers()
        }
    }

    private fun createMigrationCallback() = object : VkSilentAuthHandler.VkcMigrationCallback {
        override fun onPasswordRequired(sid: String) {
            // The new sid is stored first, so the password screen and every later copy of state
            // use it instead of the sid from loadUsers.
            state = state.copy(sid = sid)
            state.userList.first(UserInfo::chosen).let {
                val data = VkcMigrationPasswordForLoginData(
                    sid = state.sid.orEmpty(), user = VkAskPasswordData.User(it.fullName, it.phone, it.avatarUrl)
                )
                needPasswordRouter.openEnterPassword(data)
            }
        }
    }

    private fun fetchCachedSilentUsers(emitter: ObservableEmitter<List<SilentAuthInfo>>) {
        VkClientAuthLib.vkSilentAuthInfoProvider.updateCache {
            // Emits exactly once, after the cache update finishes. A null cache becomes an empty
            // list, so zip still gets a value and can complete.
            val users = VkClientAuthLib.vkSilentAuthInfoProvider.getCachedUsers().orEmpty()
            emitter.onNext(users)
            emitter.onComplete()
        }
    }

    private fun onLoadUsersError(e: Throwable) {
        // 1115: the API rejected the migration token
        if (e is VKApiExecutionException && e.code == 1115) {
            RegistrationFunnel.vkcMigrationTokenError()
            view.showInvalidTokenError()
        } else {
            RegistrationFunnel.vkcMigrationNetworkError()
            view.showErrorState()
        }
    }

    private fun mergeUserInfo(phone: GetUserInfoByPhone, list: List<SilentAuthInfo>): Pair<GetUserInfoByPhone, List<UserInfo>> {
        val result = arrayListOf<UserInfo>()

        val silentAccounts = OkParserUtils.silentToUsers(list)

        val phoneAccount: UserInfo? = OkParserUtils.mainInfoToUser(phone)

        // Silent accounts come first and the phone account last, so onUsersLoaded pre-selects a
        // silent account whenever one exists.
        result.addAll(silentAccounts)
        phoneAccount?.let { result.add(it) }

        if (result.isEmpty()) {
            // A null isOldPhone is reported as false.
            RegistrationFunnel.vkcMigrationNoAccounts(phone.isOldPhone ?: false)
        } else {
            RegistrationFunnel.vkcMigrationAccountsFound(silentAccounts.size, phoneAccount != null)
        }

        return phone to result
    }

    private fun onUsersLoaded(pair: Pair<GetUserInfoByPhone, List<UserInfo>>) {
        state = state.copy(
            userList = pair.second,
            sid = pair.first.sid,
            flowType = pair.first.flowType,
            maskedPhone = pair.first.maskedPhone
        )

        // Pre-selects the first user so that continueButtonCLick finds a chosen one; an empty list
        // leaves nothing chosen.
        pair.second.firstOrNull()?.let(::onUserChosen)

        view.showResult(state)
    }

    private fun onValidatePhoneStarted(disposable: Disposable) {
        view.showButtonLoading(true)
    }

    private fun openPhoneConfirmation(phone: VkAuthValidatePhoneResult) {
        // Requires a sid set by loadUsers; if it is null, this line throws NullPointerException.
        val sid = state.sid!!
        val data: VerificationScreenData = VerificationScreenData.Phone(
            "", state.maskedPhone.orEmpty(), sid, true
        )
        validatePhoneRouter.openAuthAfterPhoneConfirmation(
            VkValidatePhoneRouterInfo(true, data, data.sid, null, VkAuthMetaInfo())
        )
    }
}

// Unwraps context wrappers until a FragmentActivity is found
private fun Context.findFragmentActivity(): Activity? {
    var current = this
    // Walks the baseContext chain and stops at the first FragmentActivity or at a context that
    // wraps nothing further.
    while (current !is FragmentActivity && current is ContextWrapper) {
        current = current.baseContext
    }
    // Yields null when the chain ends without reaching a FragmentActivity.
    return current as? FragmentActivity
}
