package com.vk.superapp.bridges

import android.content.Context
import com.vk.superapp.api.core.SuperappApiCore
import io.reactivex.rxjava3.core.Observable

/** Without an animation library: files still download, but no animated view is made. */
class DefaultSuperappLottieBridge : SuperappLottieBridge {
    override fun loadViewByUrl(url: String): Observable<ByteArray> = SuperappApiCore.loadFromUrl(url)

    override fun generateAnimatedView(
        context: Context,
        viewParams: SuperappLottieBridge.ViewParams
    ): Observable<SuperappLottieBridge.AnimatedView> =
        Observable.error(UnsupportedOperationException("Animations are not supported"))

    override fun generateViewByUrl(
        context: Context,
        viewParams: SuperappLottieBridge.ViewParams,
        failureListener: () -> Unit
    ): SuperappLottieBridge.AnimatedView? {
        failureListener()
        return null
    }
}
