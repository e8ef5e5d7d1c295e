/*
 * Binds plates shown in a bottom-sheet layout. createViewHolder inflates R.layout.bottom_plate and
 * gives the sheet container rounded clipping through a shared outline provider. bindImage shows
 * the plate image only for dismissible plates; all other binding is inherited from
 * PlateBindDelegate.
 */
package ru.pelraro.ui.fragments.adapter

import ru.pelraro.ui.fragments.adapter.PlateBindDelegate.BasePlateHolder
import android.content.Context
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import com.fly.app.mail.R
import ru.pelraro.ui.presentation.PlatePresenter
import ru.pelraro.utils.ViewUtils

class BottomPlateBindDelegate(presenter: PlatePresenter) : PlateBindDelegate(presenter) {

    override fun bindImage(
        image: ImageView,
        plate: PlatePresenter.PlateViewModel,
        llButtons: LinearLayout
    ) {
        // A non-dismissible plate gets no image, and GONE also removes the image's space from the
        // button row layout.
        if (plate.isDismissible) {
            super.bindImage(image, plate, llButtons)
        } else {
            image.visibility = View.GONE
        }
    }

    override fun createViewHolder(
        parent: ViewGroup?,
        context: Context
    ): BottomPlateHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.bottom_plate, parent, false)
        val holder = BottomPlateHolder(view)
        val sheetContainer = holder.itemView.findViewById<View>(R.id.sheet_container)
        // One stateless provider object serves every holder; clipToOutline makes the container's
        // contents clip to the rounded shape.
        sheetContainer.outlineProvider = BottomPlateOutlineProvider
        sheetContainer.clipToOutline = true
        return holder
    }

    class BottomPlateHolder(itemView: View) : BasePlateHolder(itemView)

    private object BottomPlateOutlineProvider : ViewOutlineProvider() {

        override fun getOutline(view: View, outline: Outline?) {
            outline?.let { out ->
                val corners = ViewUtils.dpToPx(CORNERS_RADIUS, view.context)
                // The rect reaches corners pixels below the view's bottom edge, so only the top
                // corners appear rounded. Example: 12 dp at density 2 is 24 px, giving rect
                // 0..width by 0..height+24 with radius 24.
                out.setRoundRect(0, 0, view.width, view.height + corners, corners.toFloat())
            }
        }
    }

    companion object {
        /**
         * Value in dp, converted to pixels each time an outline is requested.
         */
        private const val CORNERS_RADIUS = 12f
    }
}
