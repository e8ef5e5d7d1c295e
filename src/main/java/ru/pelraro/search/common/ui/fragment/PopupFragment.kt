/*
 * Bottom sheet dialog base that, once the view exists, finds the Material sheet container in the
 * dialog and clears its background colour and tint, so the fragment's own layout supplies the
 * visible shape. After layout it sets the peek height to the sheet's full height, so the collapsed
 * state already shows all content.
 */
package ru.pelraro.search.common.ui.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class PopupFragment : BottomSheetDialogFragment() {

    private lateinit var layout: FrameLayout
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setBottomSheetBackground()
    }

    private fun setBottomSheetBackground() {
        layout = requireDialog().findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet
        ).also {
            bottomSheetBehavior = BottomSheetBehavior.from(it)
            it.setBackgroundColor(Color.TRANSPARENT)
            it.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            // Posted because the height is still zero until the sheet is laid out; a 400px sheet
            // then peeks 400px.
            it.post {
                bottomSheetBehavior.peekHeight = it.height
            }
        }
    }
}
