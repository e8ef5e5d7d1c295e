package ru.pelraro.ui.addressbook.popular

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.ui.addressbook.AddressBookFragmentListener
import ru.pelraro.ui.addressbook.base.LastSeenManager
import ru.pelraro.ui.addressbook.model.ContactViewState

/**
 * The popular contacts above the address book, one name per row; a tap selects the contact, or
 * calls it when calls are on and its domain is callable.
 */
class PopularContactsAdapter(
    private val activity: Activity,
    private val imageLoaderRepository: ImageLoaderRepository,
    private val lastSeenManager: LastSeenManager,
    private val listener: AddressBookFragmentListener,
    private val callContactEnabled: Boolean,
    private val accounts: Set<String>,
    private val callableDomains: Set<String>
) : RecyclerView.Adapter<PopularContactsAdapter.Holder>() {

    private val contacts = mutableListOf<ContactViewState>()

    fun setContacts(items: List<ContactViewState>) {
        contacts.clear()
        contacts.addAll(items.filter { it.contact.email !in accounts })
        notifyDataSetChanged()
    }

    /** The popular section has one header, whatever the position asked about. */
    @Suppress("UNUSED_PARAMETER")
    fun getHeaderDrawable(position: Int): Drawable? = ContextCompat.getDrawable(activity, R.drawable.ic_popular_contacts_header)

    override fun getItemCount(): Int = contacts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val state = contacts[position]
        val contact = state.contact
        holder.name.text = contact.displayName ?: contact.email
        holder.name.setOnClickListener {
            if (callContactEnabled && isCallable(contact.email)) {
                listener.onCallContact(state, activity)
            } else {
                listener.onContactSelected(state, activity)
            }
        }
    }

    private fun isCallable(email: String?): Boolean =
        email != null && callableDomains.any { email.endsWith("@$it", ignoreCase = true) }

    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)
}
