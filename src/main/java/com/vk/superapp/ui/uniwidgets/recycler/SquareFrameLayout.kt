package com.vk.superapp.ui.uniwidgets.recycler

import android.content.Context
import android.widget.FrameLayout

class SquareFrameLayout(context: Context) : FrameLayout(context) {

    // Height follows width so the layout stays square
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height reuses the width spec, so an exact 96px width measures as 96x96.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
