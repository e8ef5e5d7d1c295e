package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An action the host app carries out itself rather than a mini app or link: play music, open the
 * assistant or share the user's card, as [payload] names.
 */
@Parcelize
data class WebActionVkInternal(
    val payload: Payload,
    override val fallbackAction: WebAction? = null,
    override val accessibilityLabel: String? = null,
    val requestId: String? = null,
    val permissionId: String? = null,
    override val type: String
) : WebAction() {

    sealed class Payload : Parcelable {

        /** Music from the block [blockId], played in order or shuffled. */
        @Parcelize
        data class Music(val extra: Extra, val blockId: String?) : Payload() {
            enum class Extra { PLAY, SHUFFLE }
        }

        @Parcelize
        object OpenAssistant : Payload()

        /** Shares the user's card; [params] is the widget's payload as JSON. */
        @Parcelize
        data class ShareMe(val params: String) : Payload()
    }
}
