/*
 * Lists the identity context as an app header followed by rows for data types, built once by
 * WebIdentityHelper.buildContextList with the default Preference. Each row's type picks its
 * holder: type 3 builds an IdentityHeaderView in code, while TYPE_SELECTOR and TYPE_CARD_ADD are
 * inflated as layout resources. Selector rows show the chosen card's title and subtitle, and add
 * rows show the empty text for their type. Tapping either kind passes identityContext and the
 * row's card type to clickIdentity, and getHeight estimates how tall the list needs to be.
 */
package com.vk.superapp.browser.internal.ui.identity.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.preference.Preference
import com.vk.core.util.Screen
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.api.dto.identity.WebIdentityCard
import com.vk.superapp.browser.R
import com.vk.superapp.browser.internal.ui.identity.WebIdentityContext
import com.vk.superapp.browser.internal.ui.identity.WebIdentityHelper
import com.vk.superapp.browser.internal.ui.identity.items.IdentityAdapterApp
import com.vk.superapp.browser.internal.ui.identity.items.IdentityAdapterItem
import com.vk.superapp.browser.internal.ui.identity.items.IdentityAdapterItemAddCard
import com.vk.superapp.browser.internal.ui.identity.items.IdentityAdapterItemSelectCard
import com.vk.superapp.browser.internal.ui.identity.views.IdentityHeaderView
import kotlin.math.min

internal class IdentityContextAdapter(private val identityContext: WebIdentityContext, private val clickIdentity: (WebIdentityContext, String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = WebIdentityHelper.buildContextList(Preference.getDefault(), identityContext)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            // view type of the app header
            3 -> {
                // The header view is created in code rather than inflated, so it needs explicit
                // RecyclerView layout params: full width, with height from its content.
                HeaderHolder2(IdentityHeaderView(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                })
            }
            IdentityAdapterItem.TYPE_SELECTOR -> {
                SelectCardHolder(layoutInflater.inflate(viewType, parent, false))
            }
            IdentityAdapterItem.TYPE_CARD_ADD -> {
                AddCardHolder(layoutInflater.inflate(viewType, parent, false))
            }
            else -> {
                throw IllegalStateException("unsupported this viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Each holder kind is created for only one view type, so the cast matches the item built
        // for that position.
        if (holder is HeaderHolder2) {
            holder.bindApp(item as IdentityAdapterApp)
        }
        else if (holder is AddCardHolder) {
            holder.bindType((item as IdentityAdapterItemAddCard).cardType)
        }
        else if (holder is SelectCardHolder) {
            holder.bindCard((item as IdentityAdapterItemSelectCard).card)
        }
    }

    override fun getItemCount() = items.size
    override fun getItemViewType(position: Int) = items[position].type

    /**
     * Adds Screen.dp(96) per entry of identityContext to Screen.dp(238) for the header and caps
     * the sum at Screen.height(). For example, 3 entries give 3 × Screen.dp(96) + Screen.dp(238),
     * unless that is more than the screen height.
     */
    fun getHeight(): Int {
        val max = Screen.height()
        val cards = identityContext.size() * Screen.dp(96)
        val app = Screen.dp(238)
        val height = cards + app
        return min(max, height)
    }

    inner class SelectCardHolder(card: View) : RecyclerView.ViewHolder(card) {
        private val titleView: TextView = card.findViewById(R.id.title)
        private val selectedView: TextView = card.findViewById<TextView>(R.id.selected_item).apply {
            setCompoundDrawablesWithIntrinsicBounds(null, null, VkThemeHelperBase.getDrawable(context, R.drawable.vk_icon_dropdown_24, R.attr.vk_icon_outline_secondary), null)
        }

        init {
            card.setOnClickListenerWithLock {
                // The item is looked up by the current adapter position when tapped, so the
                // callback gets the type of the row now shown.
                clickIdentity(identityContext, (items[adapterPosition] as IdentityAdapterItemSelectCard).card.type)
            }
        }

        fun bindCard(identityCard: WebIdentityCard) {
            titleView.text = WebIdentityHelper.getTitleByType(titleView.context, identityCard.type)
            // The card's title and subtitle are turned into one text for the single selected-item
            // view.
            selectedView.text = WebIdentityHelper.buildSpannableValue(selectedView.context, identityCard.title, identityCard.subTitle)
        }
    }

    inner class AddCardHolder(card: View) : RecyclerView.ViewHolder(card) {
        private val titleView: TextView = card.findViewById(R.id.title)
        private val addView: TextView = card.findViewById<TextView>(R.id.add_item).apply {
            // This uses titleView's context, which works only because titleView is declared, and
            // so initialized, above addView; if it were moved below, titleView would still be null
            // here.
            val pen = VkThemeHelperBase.getDrawable(titleView.context, R.drawable.vk_icon_cancel_16, R.attr.vk_accent)
            setCompoundDrawablesWithIntrinsicBounds(pen, null, null, null)
        }

        init {
            card.setOnClickListenerWithLock {
                clickIdentity(identityContext, (items[adapterPosition] as IdentityAdapterItemAddCard).cardType)
            }
        }

        fun bindType(type: String) {
            titleView.text = WebIdentityHelper.getTitleByType(titleView.context, type)
            addView.text = WebIdentityHelper.getEmptyTextByType(addView.context, type)
        }
    }

    private inner class HeaderHolder2(app: IdentityHeaderView) : RecyclerView.ViewHolder(app) {
        fun bindApp(item: IdentityAdapterApp) {
            val view = itemView as IdentityHeaderView
            view.bindApp(item.app)
            // The header message differs between an empty identity context and one that already
            // holds data.
            if (identityContext.isEmpty()) {
                view.setMessage(R.string.vk_identity_desc)
            } else {
                view.setMessage(R.string.vk_apps_request_data_card_subtitle)
            }
        }
    }
}
