package ru.pelraro.ui.fragments.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import ru.pelraro.ui.presentation.PlatePresenter

/**
 * Binds a plate (a promo or hint shown over the mail list) to its views: texts, image, and the
 * buttons whose actions go to the presenter.
 */
abstract class PlateBindDelegate(protected val presenter: PlatePresenter) {

    abstract fun createViewHolder(parent: ViewGroup?, context: Context): BasePlateHolder

    fun bindViewHolder(holder: BasePlateHolder, plate: PlatePresenter.PlateViewModel) {
        if (plate.color != 0) {
            holder.itemView.setBackgroundColor(plate.color)
        }
        bindText(holder.header, plate.header)
        bindText(holder.subtitle, plate.subtitle)
        holder.image?.let { image -> holder.buttons?.let { bindImage(image, plate, it) } ?: bindImage(image, plate, LinearLayout(image.context)) }
        bindButton(holder.primaryButton, plate.primaryButton)
        bindButton(holder.secondaryButton, plate.secondaryButton)
        holder.closeButton?.apply {
            val close = plate.closeButton
            visibility = if (close != null) View.VISIBLE else View.GONE
            setOnClickListener { close?.action?.perform(presenter) }
        }
    }

    open fun bindImage(image: ImageView, plate: PlatePresenter.PlateViewModel, llButtons: LinearLayout) {
        val drawable = plate.image
        if (plate.imageInfo == PlatePresenter.ImageInfo.NONE || drawable == null) {
            image.visibility = View.GONE
        } else {
            image.visibility = View.VISIBLE
            image.setImageDrawable(drawable)
        }
    }

    private fun bindText(view: TextView?, info: PlatePresenter.PlateViewModel.TextInfo?) {
        view ?: return
        val text = info?.text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.text = text
        if (info != null && info.color != 0) {
            view.setTextColor(info.color)
        }
    }

    private fun bindButton(view: TextView?, button: PlatePresenter.PlateViewModel.TextButton?) {
        view ?: return
        if (button == null) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        view.text = button.title
        if (button.textColor != 0) {
            view.setTextColor(button.textColor)
        }
        if (button.fillColor != Color.TRANSPARENT) {
            view.setBackgroundColor(button.fillColor)
        }
        view.setOnClickListener { button.action.perform(presenter) }
    }

    abstract class BasePlateHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: View
            get() = itemView
        val header: TextView? = itemView.findViewById(R.id.plate_header)
        val subtitle: TextView? = itemView.findViewById(R.id.plate_subtitle)
        val image: ImageView? = itemView.findViewById(R.id.plate_image)
        val buttons: LinearLayout? = itemView.findViewById(R.id.plate_buttons)
        val primaryButton: TextView? = itemView.findViewById(R.id.plate_primary_button)
        val secondaryButton: TextView? = itemView.findViewById(R.id.plate_secondary_button)
        val closeButton: View? = itemView.findViewById(R.id.plate_close)
    }
}
