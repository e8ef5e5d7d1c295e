package com.vk.superapp.bridges

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.vk.api.sdk.VKHost
import io.reactivex.rxjava3.core.Observable

/** Hands every link to the system, which opens it in the browser or an app that claims it. */
public open class DefaultSuperappLinksBridge : SuperappLinksBridge {

    override fun openLink(context: Context, url: String): Boolean {
        val uri = Uri.parse(if (url.contains("://")) url else "https://$url")
        return try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    override fun openUri(context: Context, uri: Uri) {
        openLink(context, uri.toString())
    }

    override fun openTermsUri(context: Context, uri: Uri) = openUri(context, uri)

    override fun resolveUri(context: Context, path: String, ref: String): Observable<Unit> = Observable.fromCallable {
        val uri = Uri.parse("https://${VKHost.host}/${path.trimStart('/')}").buildUpon()
            .appendQueryParameter("ref", ref).build()
        if (!openLink(context, uri.toString())) throw ActivityNotFoundException(uri.toString())
    }
}
