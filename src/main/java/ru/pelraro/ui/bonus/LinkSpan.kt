/*
 * Clickable text span that runs the given action on tap and drops the underline that the base span
 * would draw.
 */
package ru.pelraro.ui.bonus

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class LinkSpan(private val action: () -> Unit) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        action.invoke()
    }

}
