/*
 * Fills the PIN screen's background image view through the network background setter, passing the
 * placeholder color resource for it to use.
 */
package ru.pelraro.util.pin

import android.content.Context
import android.widget.ImageView
import com.fly.app.mail.R
import ru.pelraro.pin.background.BackgroundSetter
import ru.pelraro.ui.BackgroundFromNetworkSetter

class PinBackgroundSetter(private val appContext: Context) : BackgroundSetter {

    override fun applyBackground(backgroundView: ImageView) {
        BackgroundFromNetworkSetter.create(appContext, backgroundView, R.color.bg_placeholder).apply()
    }
}
