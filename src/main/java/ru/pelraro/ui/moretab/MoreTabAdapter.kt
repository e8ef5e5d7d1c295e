/*
 * Renders each MoreTabListItem as a rounded card in a RecyclerView and runs the item's click
 * action when its card is tapped. setItems replaces the list with a copy and redraws everything.
 * onBindViewHolder then fills the title, image, background and description from the item at the
 * bound position. Click listeners are attached once per holder and look up the item by the
 * holder's position at tap time, so a tap acts on whatever list is current.
 */
package ru.pelraro.ui.moretab

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import ru.pelraro.ui.addressbook.StaticViewHolder

class MoreTabAdapter(private val context: Context) : RecyclerView.Adapter<MoreTabAdapter.MoreItemViewHolder>() {
    internal var items: List<MoreTabListItem> = emptyList()

    class MoreItemViewHolder(container: View) : StaticViewHolder(container) {
        val title: TextView = container.findViewById(R.id.title)
        val description: TextView = container.findViewById(R.id.description)
        val image: ImageView = container.findViewById(R.id.image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreItemViewHolder {
        val container = LayoutInflater.from(parent.context)
            .inflate(R.layout.more_list_item, parent, false)

        // The radius is read once per created holder and captured by the outline provider, so
        // every card from this adapter gets the same rounding.
        val cornerRadius = context.resources.getDimension(R.dimen.more_list_item_corner_radius)
        with(container) {
            clipToOutline = true
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline?) {
                    // The rectangle is rebuilt from the view's current size on each outline
                    // request, so the rounding follows later resizes; clipToOutline then clips the
                    // background and children to it.
                    outline?.setRoundRect(Rect(0, 0, view.width, view.height), cornerRadius)
                }
            }
        }

        val holder = MoreItemViewHolder(container)
        // The listener is set here rather than in onBindViewHolder, so one listener is made per
        // view instead of one per bind.
        holder.itemView.setOnClickListener { holder.onItemClick(it) }
        return holder
    }

    override fun onBindViewHolder(holder: MoreItemViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.setBackgroundResource(item.background)
        holder.title.text = item.title
        holder.image.setImageResource(item.imageRes)
        holder.bindDescription(item)
    }

    fun setItems(items: List<MoreTabListItem>) {
        // Because the list is copied, later changes to the caller's list do not reach the adapter
        // until setItems is called again.
        this.items = ArrayList(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    private fun MoreItemViewHolder.bindDescription(item: MoreTabListItem) {
        // A null, empty or whitespace-only description hides the field with GONE so it takes no
        // space. For example, a payments item built with a null description shows only its title
        // and image.
        item.description?.takeIf { it.isNotBlank() }
            ?.let {
                description.visibility = View.VISIBLE
                description.text = it
            } ?: run { description.visibility = View.GONE }
    }

    private fun MoreItemViewHolder.onItemClick(view: View) {
        // adapterPosition is -1 while the holder is being laid out or removed; getOrNull then
        // returns null and the tap does nothing.
        items.getOrNull(adapterPosition)?.clickAction?.invoke()
    }
}
