/*
 * Shows a selectable list of identity cards of one type, built once from identityContext by
 * WebIdentityHelper.buildCardsList when the adapter is created. Each row's type is both its view
 * type and the layout resource to inflate. A card row shows a check when its cardId equals
 * selectedId, and a button row shows the empty text for the type. A tap on either calls selectCard
 * with the type and context: card rows pass their cardId and the button row passes null.
 */
package com.vk.superapp.browser.internal.ui.identity.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.superapp.browser.R
import com.vk.superapp.browser.internal.ui.identity.WebIdentityContext
import com.vk.superapp.browser.internal.ui.identity.WebIdentityHelper
import com.vk.superapp.browser.internal.ui.identity.items.IdentityAdapterItem
import com.vk.superapp.browser.internal.ui.identity.items.IdentityAdapterItemCard
import com.vk.superapp.utils.DrawableHelper

internal class IdentityAdapter(private val identityContext: WebIdentityContext, private val type: String, private val selectedId: Int, private val selectCard:(String, Int?, WebIdentityContext) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val cards = WebIdentityHelper.buildCardsList(identityContext, type)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // The view type doubles as a layout resource id, so the same value goes to inflate; any
        // other type in the list stops the adapter with an exception.
        return if (viewType == IdentityAdapterItem.TYPE_BLUE_BUTTON) {
            ButtonHolder(layoutInflater.inflate(viewType, parent, false))
        } else if (viewType == IdentityAdapterItem.TYPE_CARD) {
            Holder(layoutInflater.inflate(viewType, parent, false))
        } else {
            throw IllegalStateException("unsupported this viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ButtonHolder) {
            holder.initText()
        }
        else if (holder is Holder) {
            // Card holders are created only for TYPE_CARD, so the item here is expected to be an
            // IdentityAdapterItemCard; any other item throws ClassCastException.
            holder.bind(cards[position] as IdentityAdapterItemCard)
        }
    }

    override fun getItemCount() = cards.size
    override fun getItemViewType(position: Int) = cards[position].type

    internal inner class Holder(card: View) : RecyclerView.ViewHolder(card) {
        private val titleView: TextView = card.findViewById(R.id.title)
        private val subtitleView: TextView = card.findViewById(R.id.subtitle)
        private val checkView: ImageView = card.findViewById<ImageView>(R.id.check).apply {
            setImageDrawable(DrawableHelper.tint(itemView.context, R.drawable.vk_icon_done_24, R.color.vk_header_blue))
        }

        init {
            card.setOnClickListenerWithLock {
                // The card is read at the holder's adapter position when tapped, not at bind time,
                // so a rebound holder reports the card it now shows.
                selectCard(type, (cards[adapterPosition] as IdentityAdapterItemCard).identityCard.cardId, identityContext)
            }
        }

        fun bind(item: IdentityAdapterItemCard) {
            titleView.text = item.identityCard.title
            subtitleView.text = item.identityCard.subTitle

            // Only the card matching selectedId gets the check; the others use GONE, so the check
            // takes no space.
            if (selectedId == item.identityCard.cardId) {
                checkView.visibility = View.VISIBLE
            } else {
                checkView.visibility = View.GONE
            }
        }
    }

    internal inner class ButtonHolder(button: View) : RecyclerView.ViewHolder(button) {
        init {
            button.setOnClickListenerWithLock {
                selectCard(type, null, identityContext)
            }
        }

        fun initText() {
            // The root of the inflated button layout must be a TextView, or this cast fails.
            val textView = itemView as TextView
            textView.text = WebIdentityHelper.getEmptyTextByType(itemView.context, type)
        }
    }
}
