/*
 * Describes one statistic URL to report for an ad action, optionally tied to a banner and an
 * extras provider. The with methods build linked copies instead of changing this instance.
 * ActionType.parse turns incoming text into a constant, and callers separate click-like actions
 * from the rest by passing a Visitor to accept.
 */
package ru.pelraro.ads.model.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import java.util.Locale
import ru.pelraro.ads.model.entity.base.EntityId

@Entity
class AdStatisticEntity(
    @ColumnInfo val statisticUrl: String,
    @ColumnInfo val actionType: ActionType,
    @ColumnInfo val bannerId: Long?,
    @ColumnInfo val extrasProviderId: Long?
) : EntityId() {

    @Ignore
    var reported: Boolean = false

    /**
     * Clears extrasProviderId to null even when this instance had one.
     */
    fun withBannerId(bannerId: Long): AdStatisticEntity {
        return AdStatisticEntity(statisticUrl, actionType, bannerId, null)
    }

    fun withBannerIdAndExtrasId(bannerId: Long, extrasId: Long): AdStatisticEntity {
        return AdStatisticEntity(statisticUrl, actionType, bannerId, extrasId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdStatisticEntity) return false

        if (statisticUrl != other.statisticUrl) return false
        if (actionType != other.actionType) return false
        if (bannerId != other.bannerId) return false
        if (extrasProviderId != other.extrasProviderId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = statisticUrl.hashCode()
        result = 31 * result + actionType.hashCode()
        result = 31 * result + (bannerId?.hashCode() ?: 0)
        result = 31 * result + (extrasProviderId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdStatisticEntity(statisticUrl=$statisticUrl, actionType=$actionType, bannerId=$bannerId, extrasProviderId=$extrasProviderId)"
    }

    /**
     * Only ONDEEPLINKCLICK and CLICK override accept to call visitClick, and every other constant
     * falls to the open default and visitDefault. A new click-like constant therefore needs its
     * own override.
     */
    enum class ActionType {
        /**
         * External provider failed to display the banner.
         */
        EXTERNAL_PROVIDER_ERROR,

        /**
         * Request timeout error.
         */
        REQUEST_TIMEOUT_ERROR,

        /**
         * Banner was shown without scrolling.
         */
        SHOWNONSCROLL,

        /**
         * Banner was closed by user.
         */
        CLOSEDBYUSER,

        /**
         * Unknown action type, used when a value can't be parsed.
         */
        UNKNOWN,

        /**
         * Banner was not injected because of minimum letters.
         */
        INJECT_MIN_LETTER_ERROR,

        /**
         * The user followed a deep link.
         */
        ONDEEPLINKCLICK {
            override fun <T> accept(visitor: Visitor<T>): T {
                return visitor.visitClick()
            }
        },

        /**
         * The user clicked the banner.
         */
        CLICK {
            override fun <T> accept(visitor: Visitor<T>): T {
                return visitor.visitClick()
            }
        };

        interface Visitor<T> {

            fun visitClick(): T

            fun visitDefault(): T
        }

        open fun <T> accept(visitor: Visitor<T>): T {
            return visitor.visitDefault()
        }

        companion object {

            /**
             * Matching ignores case, because the text is uppercased with Locale.ROOT, so "click"
             * gives CLICK whatever the device language. Text that names no constant, such as
             * "tap", makes valueOf throw IllegalArgumentException, and the method returns UNKNOWN.
             */
            fun parse(value: String): ActionType {
                return try {
                    valueOf(value.uppercase(Locale.ROOT))
                } catch (e: IllegalArgumentException) {
                    UNKNOWN
                }
            }
        }
    }
}
