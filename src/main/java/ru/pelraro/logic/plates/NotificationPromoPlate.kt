/*
 * Decides whether to show the notification promo plate for a message. The configuration flags and
 * show rule are read once, at construction. A message id is first marked with `markFromPush`, then
 * `shouldShowPromo` checks it, and `markShown` reports an impression and clears the mark. After
 * that, the same message no longer passes until it is marked again.
 */
package ru.pelraro.logic.plates

import android.content.Context
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.ui.fragments.adapter.PlateStatePreference
import ru.pelraro.ui.presentation.EventsAcceptor

class NotificationPromoPlate(private val context: Context) {

    /**
     * In-memory storage for this plate id, shared with `FromPushRule` to hold the push message id.
     */
    private val period = StorageProviderImpl.from(context)
        .getInMemoryStorage(PLATE_ID, "")

    private val showRule: ShowRule
    private val fromPushRule: FromPushRule
    private val newsletterEnabled: Boolean
    private val promoEnabled: Boolean

    init {
        fromPushRule = FromPushRule(period)

        val configuration = ConfigurationRepository.from(context).configuration
        showRule = configuration.showRule
        promoEnabled = configuration.isPromoEnabled
        newsletterEnabled = configuration.isNewsletterEnabled
    }

    fun shouldShowPromo(messageId: String, isNewsletter: Boolean): Boolean {
        // All five conditions must hold. `&&` stops at the first false, so with both config flags
        // on, the show rule is consulted before the push match is checked.
        return newsletterEnabled
                && promoEnabled
                && showRule.shouldShow(context)
                && fromPushRule.isFromPush(messageId)
                && isNewsletter
    }

    fun markShown() {
        showRule.accept(EventsAcceptor.Event.IMPRESSION)
        fromPushRule.clearFromPush()
    }

    /**
     * Resets the stored plate state for `PLATE_ID`.
     */
    fun resetState() = PlateStatePreference(context, PLATE_ID).reset()

    fun markFromPush(messageId: String) = fromPushRule.markFromPush(messageId)

    companion object {
        const val PLATE_ID = "mute_notification_plate_id"
    }
}
