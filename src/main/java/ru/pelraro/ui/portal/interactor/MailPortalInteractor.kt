/*
 * Exposes the portal's navigation, deeplink and authentication-failure events as data channels for
 * the screen to observe.
 */
package ru.pelraro.ui.portal.interactor

import android.net.Uri
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.content.AccessCallBack
import ru.pelraro.march.channel.DataChannel

interface MailPortalInteractor {
    /**
     * Pairs the profile whose access failed with the callback that reports the reauthorization
     * result.
     */
    data class AuthFailureData(val callback: AccessCallBack, val profile: MailboxProfile)

    val internalNavigationChannel: DataChannel<Unit>
    val deeplinkChannel: DataChannel<Uri>
    val authFailureChannel: DataChannel<AuthFailureData>
}
