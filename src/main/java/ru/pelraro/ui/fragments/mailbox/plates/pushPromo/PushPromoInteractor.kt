/*
 * Contract for the push-notification promo plate: whether it may show, its visibility stream, and
 * the user's dismiss or enable responses.
 */
package ru.pelraro.ui.fragments.mailbox.plates.pushPromo

import kotlinx.coroutines.flow.Flow

interface PushPromoInteractor {

    fun shouldShowPushPromo(daysDelayIfNotEnabledPush: Int) : Boolean
    fun setVisible(visible: Boolean)
    fun dismissPromo()
    fun enablePush()
    fun getVisibilityFlow(): Flow<Boolean>
}
