/*
 * Supplies DivKit with app font resources for its light, regular, medium and bold weights, calling
 * ResourcesCompat.getFont each time a getter runs. Each getter falls back to Typeface.DEFAULT when
 * getFont returns null, so the nullable return type never yields null here.
 */
package ru.pelraro.util

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.vk.qr.R
import com.yandex.div.core.font.DivTypefaceProvider

class DivKitSansDivTypefaceProvider(private val context: Context) : DivTypefaceProvider {
    override fun getLight(): Typeface? = ResourcesCompat.getFont(context, R.font.vk_roboto_light) ?: Typeface.DEFAULT
    override fun getRegular(): Typeface? = ResourcesCompat.getFont(context, com.fly.app.mail.R.font.roboto_regular) ?: Typeface.DEFAULT
    override fun getMedium(): Typeface? = ResourcesCompat.getFont(context, com.fly.app.mail.R.font.mail_sans_roman_medium) ?: Typeface.DEFAULT
    override fun getBold(): Typeface? = ResourcesCompat.getFont(context, com.fly.app.mail.R.font.mrg_mail_sans_roman_bold) ?: Typeface.DEFAULT
}
