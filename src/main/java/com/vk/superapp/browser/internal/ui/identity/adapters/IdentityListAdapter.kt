/*
 * Renders the identity screen from a flat list of IdentityAdapterItem entries, and each entry's
 * type also serves as its view type. Type 0 becomes an 8 dp transparent spacer, type 4 a limit
 * notice, and TYPE_TITLE a section header built in code; the button, card and description types
 * are layout resources that get inflated. Clicking a button row calls addIdentity with that row's
 * identity type, and clicking a card calls editIdentity with its card. Card grouping for
 * decoration is delegated to CardDecorationHelper, which reads item count, block types and
 * dividers back from this adapter.
 */
package com.vk.superapp.browser.internal.ui.identity.adapters

import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.vk.api.sdk.VKHost
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.util.Screen
import com.vk.core.view.VkClickableLinkSpan
import com.vk.core.view.VkLinkParser
import com.vk.core.view.VkLinkedTextView
import com.vk.lists.BlockTypeProvider
import com.vk.lists.SimpleAdapter
import com.vk.lists.decoration.CardDecorationHelper
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.api.dto.identity.WebIdentityCard
import com.vk.superapp.browser.R
import com.vk.superapp.browser.internal.ui.identity.WebIdentityHelper
import com.vk.superapp.browser.internal.ui.identity.items.IdentityAdapterItem
import com.vk.superapp.browser.internal.ui.identity.items.IdentityAdapterItemButton
import com.vk.superapp.browser.internal.ui.identity.items.IdentityAdapterItemCard
import com.vk.superapp.browser.internal.ui.identity.items.IdentityAdapterItemTitle
import com.vk.superapp.browser.internal.ui.identity.items.IdentityAdapterLimitText
import com.vk.superapp.browser.internal.ui.identity.views.Transparent8DpView
import com.vk.superapp.browser.links.DefaultSuperappLinksHandler
import com.vk.typography.FontFamily
import com.vk.typography.setFont
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class IdentityListAdapter(
    private val addIdentity: (String) -> Unit,
    private val editIdentity: (WebIdentityCard) -> Unit
) : SimpleAdapter<IdentityAdapterItem, RecyclerView.ViewHolder>(), BlockTypeProvider,
    CardDecorationHelper.SimpleCardProvider {

    /**
     * The adapter passes itself to the helper as the SimpleCardProvider, so the helper works out
     * block types from this adapter's own view types and count.
     */
    private val cardDecorationHelper = CardDecorationHelper(this)

    /**
     * The item is cast to match the holder class, so an item whose type maps to a different holder
     * throws ClassCastException. Spacer and description holders are not matched and get nothing
     * bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getList()[position]
        when (holder) {
            is ButtonHolder -> holder.bind(item as IdentityAdapterItemButton)
            is TitleHolder -> holder.bind((item as IdentityAdapterItemTitle).title)
            is CardHolder -> holder.bind(item as IdentityAdapterItemCard)
            is LimitTextHolder -> holder.bind((item as IdentityAdapterLimitText).identityType)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 0 and 4 are handled before inflation because they are not inflated from a layout.
        if (viewType == 0) {
            return Transparent8DpView.createViewHolder(parent.context)
        }

        if (viewType == 4) {
            return LimitTextHolder(TextView(parent.context))
        }

        // Section headers are single-line medium 14sp text in a 42 dp row with 16 dp side padding.
        if (viewType == IdentityAdapterItem.TYPE_TITLE) {
            return TitleHolder(TextView(parent.context).apply {
                setTextColor(ContextCompat.getColor(context, R.color.vk_gray_400))
                setPadding(Screen.dp(16), 0, Screen.dp(16), 0)
                setSingleLine()
                gravity = Gravity.CENTER_VERTICAL
                maxLines = 1
                setLines(1)
                setFont(FontFamily.MEDIUM, 14f)
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, Screen.dp(42)
                )
            })
        }

        // Every view type that reaches this point is used as a layout resource id. An unknown id
        // is inflated first and only then rejected with IllegalStateException.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            IdentityAdapterItem.TYPE_BLUE_BUTTON -> ButtonHolder(view)
            IdentityAdapterItem.TYPE_CARD -> CardHolder(view)
            IdentityAdapterItem.TYPE_DESC -> DescHolder(view)
            else -> throw IllegalStateException("unsupported this viewType")
        }
    }

    override fun getBlockType(position: Int): Int = cardDecorationHelper.getBlockType(position)

    override fun getItemViewType(position: Int): Int {
        return getList()[position].type
    }

    override fun itemCount(): Int = getItemCount()

    /**
     * Dividers are requested only at spacer positions.
     */
    override fun shouldDrawDivider(position: Int): Boolean {
        return getItemViewType(position) == 0
    }

    inner class ButtonHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            with(itemView as TextView) {
                setFont(FontFamily.REGULAR)
                setOnClickListenerWithLock {
                    // The position is read at click time, so the click acts on whatever item
                    // occupies the row now; the cast assumes that item is a button.
                    val identityItem = getList()[adapterPosition] as IdentityAdapterItemButton
                    addIdentity(identityItem.identityType)
                }
                setPadding(Screen.dp(16), 0, Screen.dp(16), Screen.dp(1))
            }
        }

        fun bind(identityItem: IdentityAdapterItemButton) {
            with(itemView as TextView) {
                text = WebIdentityHelper.getEmptyTextByType(context, identityItem.identityType)
            }
        }
    }

    inner class CardHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val titleView: TextView = view.findViewById(R.id.title)
        private val subtitleView: TextView = view.findViewById(R.id.subtitle)

        init {
            view.setOnClickListenerWithLock {
                // As with buttons, the current position decides which card is passed to
                // editIdentity.
                val identityItem = getList()[adapterPosition] as IdentityAdapterItemCard
                editIdentity(identityItem.identityCard)
            }
        }

        fun bind(identityItem: IdentityAdapterItemCard) {
            titleView.text = identityItem.identityCard.title
            subtitleView.text = identityItem.identityCard.subTitle
        }
    }

    private class DescHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The description is parsed once, when the holder is created, with wiki-style links
         * limited to the hosts in VKHost.allHosts(). A null link is ignored, and each click
         * handles the link through a new DefaultSuperappLinksHandler and a new
         * CompositeDisposable.
         */
        init {
            (itemView.findViewById<VkLinkedTextView>(R.id.identity_desc_text)).text =
                VkLinkParser(VKHost.allHosts()).parseWiki(itemView.context,
                    itemView.context.getString(R.string.vk_identity_desc),
                    object : VkClickableLinkSpan.OnLinkClickListener {
                        override fun onClick(link: String?) {
                            link ?: return
                            DefaultSuperappLinksHandler().handleLink(
                                itemView.context, link, CompositeDisposable()
                            )
                        }
                    }
                )
        }
    }

    private class TitleHolder(view: TextView) : RecyclerView.ViewHolder(view) {

        fun bind(title: String) {
            with(itemView as TextView) {
                // Titles are always shown in upper case, whatever case the item holds.
                text = title.uppercase()
            }
        }
    }

    private class LimitTextHolder(view: TextView) : RecyclerView.ViewHolder(view) {

        init {
            with(itemView as TextView) {
                setPadding(Screen.dp(16), Screen.dp(16), Screen.dp(16), Screen.dp(16))
                VkThemeHelperBase.setDynamicTextColor(this, R.attr.vk_text_secondary)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            }
        }

        fun bind(type: String) {
            with(itemView as TextView) {
                val context = itemView.context
                // The type's title text is lowercased and then inserted into the
                // vk_identity_limit_text string.
                val identityTypeDateText =
                    WebIdentityHelper.getTitleDatByType(context, type).lowercase()
                text = context.getString(R.string.vk_identity_limit_text, identityTypeDateText)
            }
        }
    }
}
