/*
 * Wraps an SDK AdOptionsView so callers can read its context, add it to a layout as a plain View
 * and set its icon color.
 */
package ru.pelraro.facebook.ads.impl.sdk

import android.content.Context
import android.view.View
import com.facebook.ads.AdOptionsView
import ru.pelraro.facebook.ads.impl.FbEntityWrapper
import ru.pelraro.facebook.ads.sdk.FbAdOptionsView

internal class AdOptionsViewWrapper(
    private val adOptionsView: AdOptionsView
) : FbAdOptionsView, FbEntityWrapper<AdOptionsView> {

    override val context: Context get() = adOptionsView.context

    /**
     * Returns the same SDK view instance, not a copy, so adding it to a parent adds the SDK view
     * itself.
     */
    override val view: View get() = adOptionsView

    /**
     * The int color is passed straight to the SDK view.
     */
    override fun setIconColor(color: Int) {
        adOptionsView.setIconColor(color)
    }

    override fun unwrap(): AdOptionsView = adOptionsView
}
