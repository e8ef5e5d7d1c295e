/*
 * RecyclerView adapter for a contacts strip with up to three row kinds: an optional send-to-myself
 * entry, one row per contact, and a closing all-contacts entry. updateContacts rebuilds the
 * private list, and getItemViewType maps each item to a view type. onCreateViewHolder turns that
 * type into a layout and a matching inner holder, and each holder reads its item back from the
 * shared list by position. Clicks are passed to ItemClickListener. The contact and send-to-myself
 * rows also add right padding when the phone screen is wide.
 */
package ru.pelraro.ui.fragments.mailbox.newactions

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.android_utils.SystemUtils
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.ui.popup.email.ContactModel
import ru.pelraro.uikit.view.RecyclingImageView
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator

internal class ContactsSectionAdapter(
    private val context: Context,
    private val listener: ItemClickListener
) : RecyclerView.Adapter<ContactsSectionAdapter.ContactsSectionViewHolder>() {
    /**
     * Ordered rows, changed only by updateContacts: an optional SendToMyselfItem first, then the
     * contacts, then AllContactsItem last.
     */
    private val contacts = mutableListOf<ContactsSectionItem>()
    /**
     * Read once at construction and used as the prefix of each contact row's content description.
     */
    private val accessibilityPattern = context.getString(R.string.accessibility_contact_pattern)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactsSectionViewHolder {
        // All-contacts rows get their own layout, while the other two types share
        // popular_contact_item. An unknown type falls back to a contact holder.
        val view = LayoutInflater.from(context).inflate(getLayoutRes(viewType), parent, false)
        return when (viewType) {
            ITEM_VIEW_TYPE_SEND_TO_MYSELF -> SendToMyselfItemViewHolder(view)
            ITEM_VIEW_TYPE_CONTACT -> ContactItemViewHolder(view)
            ITEM_VIEW_TYPE_ALL_CONTACTS -> AllContactsItemViewHolder(view)
            else -> ContactItemViewHolder(view)
        }
    }

    /**
     * The when has no else because ContactsSectionItem is sealed, so adding a new subtype will not
     * compile until it gets a view type here.
     */
    @Suppress("OanBranch")
    override fun getItemViewType(position: Int): Int = when (contacts[position]) {
        is SendToMyselfItem -> ITEM_VIEW_TYPE_SEND_TO_MYSELF
        is ContactItem -> ITEM_VIEW_TYPE_CONTACT
        is AllContactsItem -> ITEM_VIEW_TYPE_ALL_CONTACTS
    }

    /**
     * Rebuilds the list and refreshes every row. With a style and three contacts there are five
     * rows: 0 is send-to-myself, 1 to 3 are contacts and 4 is all contacts. With a null style and
     * an empty list, only the all-contacts row remains.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateContacts(newContacts: List<ContactModel>, emailToMyselfStyle: EmailToMyselfStyle?) {
        contacts.clear()
        if (emailToMyselfStyle != null) {
            contacts.add(SendToMyselfItem(emailToMyselfStyle))
        }
        contacts.addAll(newContacts.map { ContactItem(contactModel = it) })
        contacts.add(AllContactsItem)
        notifyDataSetChanged()
    }

    /**
     * Right padding applies only in the wide phone layout and is zero otherwise.
     */
    private fun computeRightPadding(itemView: View): Int {
        if (!isWideLayout(itemView)) return 0
        return itemView.resources.getDimensionPixelSize(R.dimen.popular_contact_right_padding)
    }

    /**
     * The width divided by the name box width is an Int division, so the result is truncated
     * before the 4.9f test. A 1080px width with a 200px box gives 5, which counts as wide. With a
     * 240px box it gives 4, which does not. Tablets are never wide.
     */
    private fun isWideLayout(itemView: View): Boolean {
        val contentWidth = itemView.resources.getDimensionPixelSize(R.dimen.popular_contact_namebox_max_width)
        return !SystemUtils.isTablet(context) &&
            itemView.resources.displayMetrics.widthPixels / contentWidth >= 4.9f
    }

    @LayoutRes
    private fun getLayoutRes(itemViewType: Int): Int = when (itemViewType) {
        ITEM_VIEW_TYPE_ALL_CONTACTS -> R.layout.all_contact_item
        else -> R.layout.popular_contact_item
    }

    override fun onBindViewHolder(holder: ContactsSectionViewHolder, position: Int) {
        // Each holder reads its own item from contacts by this position.
        holder.bind(position)
    }

    override fun getItemCount(): Int = contacts.size

    private inner class ContactItemViewHolder(view: View) : ContactsSectionViewHolder(view) {
        override fun bind(position: Int) {
            // The cast holds because getItemViewType gives ContactItem rows the contact view type,
            // and so this holder.
            val item = contacts[position] as ContactItem
            // The recycled avatar view is reset before a new avatar loads into it.
            val avatar = itemView.findViewById<RecyclingImageView>(R.id.account_avatar).apply { resetRecycledState() }
            val email = itemView.findViewById<TextView>(R.id.account_email)
            val context = itemView.context
            val contact = item.contactModel
            // An avatar loader keyed by the contact's email is created on every bind, and the
            // display name is passed along with the target view.
            Locator.from(context)
                .locate(ImageLoaderRepository::class.java)
                .createAvatarLoader(contact.email)
                .loadAvatar(avatar, contact.displayName, context, null)
            email.text = contact.displayName
            applyContentDescription(itemView, displayName = contact.displayName)
            // Left, top and bottom padding are zero, and the right padding depends on screen
            // width.
            itemView.setPadding(0, 0, computeRightPadding(itemView), 0)
            // The captured position matches the current list, because updateContacts rebinds every
            // row.
            itemView.setOnClickListener {
                listener.onContactSelected(contact, position)
            }
        }

        fun applyContentDescription(view: View, displayName: String) {
            // Joins the pattern and the name with a single space.
            view.contentDescription = "$accessibilityPattern $displayName"
        }
    }

    private inner class AllContactsItemViewHolder(view: View) : ContactsSectionViewHolder(view) {
        override fun bind(position: Int) {
            // The all-contacts layout is static, so binding only attaches the click.
            itemView.setOnClickListener {
                listener.onAllContactsClicked()
            }
        }
    }

    @LogConfig(logTag = "SendToMyselfItemViewHolder")
    private inner class SendToMyselfItemViewHolder(view: View) : ContactsSectionViewHolder(view) {

        private val log = Log.getLog(SendToMyselfItemViewHolder::class.java)

        private fun applyIcon(imageView: ImageView, style: EmailToMyselfStyle) {
            // In the ACCENT case, a null from createIconDrawable leaves the image empty.
            when (style.iconStyle) {
                EmailToMyselfStyle.Style.DEFAULT -> {
                    imageView.setImageResource(R.drawable.ic_send_to_myself_round)
                }

                EmailToMyselfStyle.Style.ACCENT -> {
                    imageView.setImageDrawable(createIconDrawable(imageView.context))
                }
            }
        }

        private fun applyTitle(textView: TextView, style: EmailToMyselfStyle) {
            textView.text = style.title

            // The font family string and the NORMAL or BOLD style come from the style and are
            // combined into one Typeface.
            val typefaceStyle = when (style.titleTypeface) {
                EmailToMyselfStyle.Typeface.DEFAULT -> Typeface.NORMAL
                EmailToMyselfStyle.Typeface.BOLD -> Typeface.BOLD
            }
            textView.typeface = Typeface.create(style.titleFontFamily, typefaceStyle)

            val textColorRes = when (style.titleTextColor) {
                EmailToMyselfStyle.Style.DEFAULT -> R.color.text
                EmailToMyselfStyle.Style.ACCENT -> R.color.metathread_to_myself
            }
            textView.setTextColor(ContextCompat.getColor(textView.context, textColorRes))
        }

        @ColorInt
        private fun getAccentColor(context: Context): Int = ColorUtils.setAlphaComponent(
            ContextCompat.getColor(context, R.color.metathread_to_myself),
            0xCC
        )

        /**
         * Builds the accent icon by putting a white-tinted inner icon into a layer of the round
         * background drawable. It returns null, after logging a warning, if the inner drawable is
         * missing or the background is not a LayerDrawable.
         */
        private fun createIconDrawable(context: Context): Drawable? {
            val innerDrawable = ContextCompat.getDrawable(context, R.drawable.ic_email_myself_action)
            if (innerDrawable == null) {
                log.w("Inner drawable is null")
                return null
            }

            // mutate() lets the tint change this drawable without touching the state other users
            // of the same resource share.
            innerDrawable.mutate()
            innerDrawable.setTint(ContextCompat.getColor(context, R.color.white))

            val outerDrawable = ContextCompat.getDrawable(context, R.drawable.ic_send_to_myself_round)
            if (outerDrawable !is LayerDrawable) {
                log.w("Drawable is not LayerDrawable")
                return null
            }

            // Mutated so that the color filter below stays local to this drawable.
            outerDrawable.mutate()
            // Android Q and later use BlendModeColorFilter; earlier versions use the PorterDuff
            // overload, with SRC_OVER in both cases.
            if (SdkUtils.isAtLeastQ()) {
                outerDrawable.colorFilter = BlendModeColorFilter(getAccentColor(context), BlendMode.SRC_OVER)
            } else {
                outerDrawable.setColorFilter(getAccentColor(context), PorterDuff.Mode.SRC_OVER)
            }
            // Replaces the layer whose id is action_icon with the tinted inner icon. If no layer
            // has that id, the drawable is returned unchanged.
            outerDrawable.setDrawableByLayerId(com.vk.search.R.id.action_icon, innerDrawable)
            return outerDrawable
        }

        override fun bind(position: Int) {
            // The cast holds because SendToMyselfItem is mapped to this holder's view type.
            val item = contacts[position] as SendToMyselfItem
            val settings = item.style

            val avatar = itemView.findViewById<RecyclingImageView>(R.id.account_avatar)
            applyIcon(avatar, settings)
            avatar.resetRecycledState()

            val email = itemView.findViewById<TextView>(R.id.account_email)
            applyTitle(email, settings)

            // Unlike contact rows, this row has a left padding from its own dimension.
            itemView.setPadding(itemView.resources.getDimensionPixelSize(R.dimen.email_to_myself_left_padding), 0, computeRightPadding(itemView), 0)
            itemView.setOnClickListener {
                listener.onSendToMyselfClicked()
            }
        }
    }

    /**
     * Base type that lets onBindViewHolder bind any row through bind(position).
     */
    internal abstract class ContactsSectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(position: Int)
    }

    /**
     * These values must match both getItemViewType and the when in onCreateViewHolder.
     */
    companion object {

        const val ITEM_VIEW_TYPE_SEND_TO_MYSELF = 0
        const val ITEM_VIEW_TYPE_CONTACT = 1
        const val ITEM_VIEW_TYPE_ALL_CONTACTS = 2
    }

    /**
     * Receives the three kinds of row click; onContactSelected gets the contact and its adapter
     * position.
     */
    internal interface ItemClickListener {

        fun onContactSelected(contact: ContactModel, position: Int)
        fun onSendToMyselfClicked()
        fun onAllContactsClicked()
    }
}
