/*
 * Adapts a layout resource to ViewProvider: createView inflates the layout, and setupView then
 * runs the optional callback on the result.
 */
package ru.pelraro.uikit.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

class LayoutResViewProvider(
        @LayoutRes private val layoutResId: Int,
        private val viewSetup: ((View) -> Unit)?
) : ViewProvider {
    override fun setupView(view: View) {
        viewSetup?.invoke(view)
    }

    override fun createView(viewGroup: ViewGroup): View {
        // With attachToRoot false, the parent supplies only layout params, and attaching the view
        // is left to the caller.
        return LayoutInflater.from(viewGroup.context).inflate(layoutResId, viewGroup, false)
    }
}
