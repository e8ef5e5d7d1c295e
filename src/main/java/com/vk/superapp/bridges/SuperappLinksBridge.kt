package com.vk.superapp.bridges

import android.content.Context
import android.net.Uri
import io.reactivex.rxjava3.core.Observable

/** Opens links the platform meets: in a mini app, a screen of the host, or the system's browser. */
public interface SuperappLinksBridge {
    /** True when the link was opened. */
    public fun openLink(context: Context, url: String): Boolean

    public fun openUri(context: Context, uri: Uri)

    public fun openTermsUri(context: Context, uri: Uri)

    /** Opens the platform address [path] (relative to its host), reporting [ref] as the source. */
    public fun resolveUri(context: Context, path: String, ref: String): Observable<Unit>
}
