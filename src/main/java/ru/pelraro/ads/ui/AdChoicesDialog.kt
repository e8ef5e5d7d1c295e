/*
 * Shows a list of strings in a bottom-anchored dialog whose content is a RecyclerView, and reports
 * the tapped row's position to a listener. show() builds a fresh AlertDialog on every call, shows
 * it only when the context can host it, then styles its window. dismiss() acts on the most
 * recently built dialog. When autoClose is set, a tap closes the dialog before the listener is
 * told.
 */
package ru.pelraro.ads.ui

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.pelraro.ads.R

internal class AdChoicesDialog(
    private val context: Context, private val items: List<String>, private val autoClose: Boolean, private val listener: ItemClickListener
) {
    /**
     * Holds the dialog from the latest show(); it stays null until then, so dismiss() does nothing
     * before the first show.
     */
    private var dialog: Dialog? = null

    private fun createRecyclerView(): RecyclerView = RecyclerView(context).apply {
        this.layoutManager = LinearLayoutManager(this.context)
        this.adapter = AdChoicesAdapter()
    }

    fun show() {
        dialog = AlertDialog.Builder(context, R.style.AdChoicesDialogTheme).apply { setView(createRecyclerView()) }.create()
        dialog?.showIfAlive(context)
        // Styling runs after showIfAlive and is applied even when that call skipped showing the
        // dialog.
        dialog?.window?.let { styleWindow(it) }
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    private fun styleWindow(window: Window) {
        with(window) {
            attributes = attributes.apply {
                gravity = Gravity.BOTTOM
                dimAmount = 0.2f
                windowAnimations = R.style.AdChoicesDialogAnimation
            }
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private inner class AdChoicesAdapter : RecyclerView.Adapter<MenuItemHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.ad_choices_menu_item, parent, false)
            // The cast needs the root of the item layout to be a TextView, otherwise it throws
            // ClassCastException.
            val holder = MenuItemHolder(itemView as TextView)
            itemView.setOnClickListener {
                if (autoClose) {
                    this@AdChoicesDialog.dismiss()
                }
                // The position is read at click time rather than captured here, because holders
                // are reused for different rows. It is NO_POSITION (-1) while the holder is not
                // bound.
                listener.onItemClick(holder.absoluteAdapterPosition)
            }
            return holder
        }
        override fun onBindViewHolder(holder: MenuItemHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    class MenuItemHolder(private val view: TextView) : RecyclerView.ViewHolder(view) {
        fun bind(text: String) {
            view.text = text
        }
    }

    internal fun interface ItemClickListener {
        fun onItemClick(itemPosition: Int)
    }

    companion object
}
