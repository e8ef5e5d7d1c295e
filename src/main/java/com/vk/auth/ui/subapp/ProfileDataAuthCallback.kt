/*
 * Receives profile provider data and passes it to the helper's auth-and-load-credentials step,
 * together with the shared disposable container and the result callback.
 */
package com.vk.auth.ui.subapp

import com.vk.auth.passport.VkPassportContract
import com.vk.core.util.Dismissable
import com.vk.silentauth.SilentAuthInfo
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref

private class ProfileDataAuthCallback(
    private val helper: VkSubAppAuthHelper,
    private val disposable: CompositeDisposable,
    private val dismissableRef: Ref.ObjectRef<Dismissable?>,
    private val callback: (Result<SilentAuthInfo>) -> Unit
) : (VkPassportContract.ProfileProviderData) -> Unit {
    override fun invoke(data: VkPassportContract.ProfileProviderData) {
        // The ref's element is read when this runs, not at construction, so a dismissable stored
        // in the ref later is still passed on; it may be null.
        helper.authAndLoadCredentialsForApp(data, disposable, dismissableRef.element, callback)
    }
}
