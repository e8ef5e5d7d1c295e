/*
 * Maps a numeric promo variant to one of three fixed sets of sheet texts: a title, a subtitle and
 * a button label, all as string resources. Each variant object carries its own type number, and
 * fromType matches an incoming number against those numbers.
 */
package ru.pelraro.ui.promosheet.widget

import androidx.annotation.StringRes
import com.fly.app.mail.R
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "CalendarWidgetPromoModel")
sealed class CalendarWidgetPromoModel(val type: Int, @StringRes val title: Int, @StringRes val subtitle: Int, @StringRes val buttonTextId: Int = R.string.calendar_widget_promo_popup_button_text) {

    companion object {
        private val log = Log.getLog(CalendarWidgetPromoModel::class.java)

        /**
         * Unknown numbers, such as 0 or 4, log a warning and fall back to FirstPromo, so callers
         * always get a usable model.
         */
        fun fromType(type: Int): CalendarWidgetPromoModel = when (type) {
            FirstPromo.type -> FirstPromo
            SecondPromo.type -> SecondPromo
            ThirdPromo.type -> ThirdPromo
            else -> {
                log.w("Wrong promo type: $type")
                FirstPromo
            }
        }
    }

    /**
     * FirstPromo and ThirdPromo share one subtitle resource; all three variants keep the default
     * button text.
     */
    object FirstPromo : CalendarWidgetPromoModel(1, R.string.calendar_widget_promo_popup_title_v1, R.string.calendar_widget_promo_popup_subtitle_v1_v3)

    object SecondPromo : CalendarWidgetPromoModel(2, R.string.calendar_widget_promo_popup_title_v2, R.string.calendar_widget_promo_popup_subtitle_v2)

    object ThirdPromo : CalendarWidgetPromoModel(3, R.string.calendar_widget_promo_popup_title_v3, R.string.calendar_widget_promo_popup_subtitle_v1_v3)
}
