/*
 * Runs sub-app authorization. It loads the user's short profile together with a service-policy
 * flag, then either authorizes directly or fetches the sub-app info and shows a migration dialog.
 * That dialog can lead to authorization, cancellation or the consent sheet. authInnerService
 * returns one CompositeDisposable, and the later subscriptions started here are added to it, so
 * disposing it stops the chain. Every outcome reaches the caller only through the result callback.
 */
package com.vk.auth.ui.subapp

import androidx.fragment.app.FragmentActivity
import com.vk.auth.passport.ProfileShortInfoWithSATProvider
import com.vk.auth.passport.VkPassportContract
import com.vk.core.extensions.addTo
import com.vk.core.util.Dismissable
import com.vk.core.util.Optional
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.api.analytics.RegistrationStatFlowType
import com.vk.superapp.api.analytics.RegistrationStatParamsFactory
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.auth.VkAuthAppScope
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.core.ui.VkDelayedProgressDialog
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.io.IOException
import java.util.concurrent.CancellationException

internal class VkSubAppAuthHelper(
    private val activity: FragmentActivity,
    private val subAppId: Long
) {

    /**
     * One delayed progress dialog is shared by every request here, and it is also handed to each
     * VkSubAppCredentialsLoader.
     */
    private val progressDialog = VkDelayedProgressDialog(superappUiRouter.createLoadingDialog(activity, true))

    fun authInnerService(
        needServiceToInnerPolicy: Boolean,
        permissions: List<VkAuthAppScope>,
        resultCallback: (Result<SilentAuthInfo>) -> Unit
    ): Disposable {
        val wrappedResultCallback: (Result<SilentAuthInfo>) -> Unit = { result -> resultCallback(result) }

        // Statistic parameters are set before any request starts; the sub-app id is narrowed to
        // Int.
        RegistrationStatParamsFactory.setSubAppIds(subAppId.toInt(), SuperappApiCore.apiAppId)
        RegistrationStatParamsFactory.setFlowType(RegistrationStatFlowType.AUTH_SUB_APP)
        return CompositeDisposable().apply {
            loadProfileData()
                .doOnSubscribe { progressDialog.show() }
                .doFinally { progressDialog.dismiss() }
                .subscribe({ (optional, needServicePolicy) ->
                    val data = optional.value
                    // A missing profile yields a null token, which counts as blank. For example,
                    // both flags false with token "abc" gives direct authorization with no dialog
                    // to dismiss, while the same flags with a null token go to loadSubAppInfo.
                    val needShowConsentScreen = needServicePolicy || needServiceToInnerPolicy ||
                        data?.superappToken.isNullOrBlank()

                    if (!needShowConsentScreen && data != null) {
                        authAndLoadCredentialsForApp(data, this, null, wrappedResultCallback)
                    } else {
                        // Permissions are forwarded only when the inner policy is required;
                        // otherwise the empty list makes the consent sheet omit that entry.
                        loadSubAppInfo(
                            data = data,
                            scopeServiceToSubApp = if (needServiceToInnerPolicy) permissions else emptyList(),
                            needServicePolicy = needServicePolicy,
                            resultCallback = wrappedResultCallback,
                            compositeDisposable = this
                        )
                    }
                }, { wrappedResultCallback(Result.failure(it)) }).addTo(this)
        }
    }

    /**
     * A new loader is created per call, sharing the progress dialog and the disposable container.
     * Any migration dialog is dismissed before the result is reported.
     */
    private fun authAndLoadCredentialsForApp(
        data: VkPassportContract.ProfileProviderData?,
        compositeDisposable: CompositeDisposable,
        dismissable: Dismissable?,
        resultCallback: (Result<SilentAuthInfo>) -> Unit
    ) {
        RegistrationFunnel.onAuthSubApp()
        VkSubAppCredentialsLoader(activity, subAppId, progressDialog)
            .authAndLoadCredentialsForApp(data, compositeDisposable) { result: Result<SilentAuthInfo> ->
                dismissable?.dismiss()
                resultCallback(result)
            }
    }

    // Pairs the profile data (if any) with whether the service policy still has to be accepted
    private fun loadProfileData(): Single<Pair<Optional<VkPassportContract.ProfileProviderData>, Boolean>> =
        ProfileShortInfoWithSATProvider().getProfileShortInfo()
            .map { Optional.of(it) }
            .onErrorReturn { error ->
                if (error is IOException) {
                    // Network errors are rethrown so the Single fails and the caller's failure
                    // callback runs. Any other error is treated as having no profile.
                    throw error
                } else {
                    Optional.empty()
                }
            }
            .flatMap { data ->
                if (data.hasValue().not()) {
                    // Without a profile, the policy is treated as required and the server is not
                    // asked.
                    Single.just(true)
                } else {
                    // With a profile, the server decides, using that profile's superapp token.
                    superappApi.account.checkNeedServicePolicy(subAppId, data.value?.superappToken)
                }.map { data to it }
            }

    private fun loadSubAppInfo(
        data: VkPassportContract.ProfileProviderData?,
        scopeServiceToSubApp: List<VkAuthAppScope>,
        needServicePolicy: Boolean,
        resultCallback: (Result<SilentAuthInfo>) -> Unit,
        compositeDisposable: CompositeDisposable
    ) {
        superappApi.auth.getSubAppInfo(subAppId.toInt())
            .doOnSubscribe { progressDialog.show() }
            .doFinally { progressDialog.dismiss() }
            .subscribe({ subAppInfo ->
                val scopeConnectToSubApp = if (needServicePolicy) subAppInfo.scopes else emptyList()
                // Connect scopes are shown only when the service policy must be accepted.
                val delegate = VKSubAppConsentDelegate(
                    activity = activity,
                    scopeServiceToSubApp = scopeServiceToSubApp,
                    scopeConnectToSubApp = scopeConnectToSubApp,
                    subAppInfo = subAppInfo
                )
                // The variable is declared before assignment so the authorization callback can
                // dismiss the dialog. The lambda reads it later, after showAuthSubAppDialog has
                // returned it.
                var dialog: Dismissable? = null
                // The three callbacks continue with the chosen profile, report a
                // CancellationException failure, or open the consent sheet. The cached-scope entry
                // is included only when a profile exists.
                dialog = VkSubAppMigrationDelegate(activity, data, subAppInfo).showAuthSubAppDialog(
                    { profileData: VkPassportContract.ProfileProviderData ->
                        authAndLoadCredentialsForApp(profileData, compositeDisposable, dialog, resultCallback)
                    },
                    { resultCallback(Result.failure(CancellationException())) },
                    { delegate.showConsentData(data != null) }
                )
            }, { resultCallback(Result.failure(it)) }).addTo(compositeDisposable)
    }

    /**
     * This reports only the policy flag, not the token check that authInnerService also applies.
     * It is true when no profile could be loaded, and an IOException still fails the Single.
     */
    fun needShowConsentSingle(): Single<Boolean> = loadProfileData().map {
        it.second
    }
}
