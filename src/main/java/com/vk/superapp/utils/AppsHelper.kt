package com.vk.superapp.utils

import com.vk.api.sdk.VKHost
import com.vk.superapp.api.dto.app.ResolvingResult
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.core.Observable

/** Looks up mini apps the catalog names only by id. */
object AppsHelper {

    /** The app [appId] and the URL it opens with, as the server resolves the app's page. */
    fun getViewUrlByAppId(appId: Int): Observable<ResolvingResult> =
        superappApi.app.sendAppResolveByUrl("https://${VKHost.getHost()}/app$appId")
}
