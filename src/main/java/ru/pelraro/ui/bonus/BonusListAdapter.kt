/*
 * Shows Bonus offers in a RecyclerView and reports taps to an optional ItemClickListener. setItems
 * replaces the whole backing list and redraws every row. onBindViewHolder loads the cover photo
 * and partner logo with Glide, falling back to local stub drawables on failure, and fills in the
 * name, expiry date and discount text. Click handlers are attached once per holder when it is
 * created, and the item is looked up by the holder's position at tap time.
 */
package ru.pelraro.ui.bonus

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fly.app.mail.R
import java.text.SimpleDateFormat
import java.util.Locale
import ru.pelraro.imageloader.RoundedImageView
import ru.pelraro.ui.bonus.model.Bonus

class BonusListAdapter @JvmOverloads constructor(private val clickListener: ItemClickListener? = null) : RecyclerView.Adapter<BonusListAdapter.BonusViewHolder>() {

    class BonusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coverPhoto: ImageView = itemView.findViewById(R.id.cover_photo)
        val companyLogo: RoundedImageView = itemView.findViewById(R.id.company_logo)
        val companyName: TextView = itemView.findViewById(R.id.company_name)
        val expiryDate: TextView = itemView.findViewById(R.id.expiry_date)
        val discountLabel: TextView = itemView.findViewById(R.id.discount_label)

        init {
            companyLogo.setupRounding()
            applySelectableBackground()
        }

        /**
         * Resolves the theme's selectableItemBackground attribute to a drawable and sets it as the
         * container's foreground, so press feedback is drawn over the item's images.
         */
        private fun applySelectableBackground() {
            val outValue = TypedValue()
            itemView.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            itemView.findViewById<ViewGroup>(com.vk.qr.R.id.container).foreground = itemView.context.getDrawable(outValue.resourceId)
        }
    }

    private val items = mutableListOf<Bonus>()
    /**
     * Built once with the locale that is current when the adapter is created, and reused for every
     * row.
     */
    private val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BonusViewHolder {
        // The listener is set here rather than in onBindViewHolder, so it has to read the position
        // when the click happens.
        return BonusViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.bonus_list_item, parent, false)).also { holder ->
            holder.itemView.setOnClickListener { handleItemClick(holder, it) }
        }
    }

    private fun handleItemClick(holder: BonusViewHolder, view: View) {
        val pos = holder.adapterPosition
        // The holder can report NO_POSITION while it is not bound to an item, for example after
        // removal or before a pending data change is laid out; such clicks are dropped.
        if (pos == RecyclerView.NO_POSITION) return
        clickListener?.onItemClick(items[pos], pos)
    }

    fun setItems(data: List<Bonus>) {
        this.items.clear()
        this.items.addAll(data)
        // Every row is rebound, because no per-item change is worked out.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BonusViewHolder, position: Int) {
        val bonus = items[position]
        // The error request is a separate Glide load that runs only if the main one fails, so a
        // broken cover URL still shows the stub image.
        Glide.with(holder.itemView)
                .load(bonus.promoImageUrl)
                .apply(RequestOptions.centerCropTransform())
                .error(Glide.with(holder.itemView)
                        .load(R.drawable.bonus_cover_photo_stub)
                        .apply(RequestOptions.centerCropTransform()))
                .into(holder.coverPhoto)
        Glide.with(holder.itemView)
                .load(bonus.partner.logoUrl)
                .error(Glide.with(holder.itemView)
                        .load(R.drawable.bonus_avatar_stub))
                .into(holder.companyLogo)

        holder.companyName.text = bonus.partner.title
        holder.expiryDate.text = holder.itemView.context.getString(R.string.bonus_offline_date_to_template, dateFormat.format(bonus.dateTo))
        holder.discountLabel.text = holder.itemView.context.getString(R.string.bonus_offline_discount_label_text, bonus.discount)
    }

    override fun getItemCount(): Int = items.size


    interface ItemClickListener {
        fun onItemClick(item: Bonus, pos: Int)
    }
}

/**
 * Company logos are drawn as circles (a radius of -1 follows the view's width) with no inner margin.
 */
private fun RoundedImageView.setupRounding() {
    setCornerRadius2(-1)
    setMargin(0)
}
