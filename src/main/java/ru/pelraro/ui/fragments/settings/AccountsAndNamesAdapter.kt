/*
 * Shows one list row per mailbox profile, with its email, first and last name fields and an
 * avatar. The names are read from the system account manager under the profile's login, not from
 * the profile. Each getView decides editability: profile and avatar editing need the
 * VisibilityController flag and the httpOnlyFive feature, and name editing also needs
 * commonDataManager to report the account as not available. Clicks on the name icons and the
 * avatar go to an optional AvatarClickedCallback, which recovers the profile from the view tag set
 * during binding.
 */
package ru.pelraro.ui.fragments.settings

import android.accounts.Account
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fly.app.mail.R
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.auth.Authenticator
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.settings.VisibilityController
import ru.pelraro.utils.Locator

class AccountsAndNamesAdapter(private val context: Context) : BaseAdapter() {
    private val accounts = ArrayList<MailboxProfile>()
    /**
     * While this is null, clicks on the icons and the avatar do nothing.
     */
    private var avatarClickedCallback: AvatarClickedCallback? = null
    private val inflater: LayoutInflater
    private val imageLoaderRepository: ImageLoaderRepository
    private val accountManagerWrapper: AccountManagerWrapper
    private val commonDataManager: CommonDataManager

    init {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        imageLoaderRepository = Locator.from(context).locate(ImageLoaderRepository::class.java)
        accountManagerWrapper = Authenticator.getAccountManagerWrapper(context)
        commonDataManager = CommonDataManager.getInstance(context)
    }

    /**
     * Joins the non-empty parts with no separator. For example, "Ann" and "Lee" give "AnnLee",
     * null and "Lee" give "Lee", and two missing names give an empty string.
     */
    private fun buildDisplayName(firstName: String?, lastName: String?): String {
        val name = ArrayList<String>()
        if (firstName != null && firstName.isNotEmpty()) {
            name.add(firstName)
        }
        if (lastName != null && lastName.isNotEmpty()) {
            name.add(lastName)
        }
        return name.joinToString(separator = "")
    }

    private fun bindNameFields(v: View, profile: MailboxProfile, isNameEditable: Boolean): String {
        // The names are stored as user data on the system account for this login, under the fixed
        // account type.
        val account = Account(profile.login, "com.fly.app.mail")
        val firstName = accountManagerWrapper.getUserData(account, "account_key_first_name")
        val lastName = accountManagerWrapper.getUserData(account, "account_key_last_name")
        val firstNameView = v.findViewById<TextView>(R.id.account_first_name).apply {
            text = firstName
            isEnabled = isNameEditable
            // The text stays on a single line and scrolls sideways instead of wrapping.
            setHorizontallyScrolling(true)
        }
        val lastNameView = v.findViewById<TextView>(R.id.account_last_name).apply {
            text = lastName
            isEnabled = isNameEditable
            setHorizontallyScrolling(true)
        }
        v.findViewById<ImageView>(R.id.account_first_name_icon).apply {
            tag = profile
            // The edit icons are hidden entirely when names cannot be edited, so their click
            // handlers cannot fire.
            visibility = if (isNameEditable) View.VISIBLE else View.GONE
            // The listener captures the name as it was read at bind time; a later change shows up
            // only after the row is bound again.
            setOnClickListener { clickedView ->
                onFirstNameIconClick(clickedView, firstName)
            }
        }
        v.findViewById<ImageView>(R.id.account_last_name_icon).apply {
            tag = profile
            visibility = if (isNameEditable) View.VISIBLE else View.GONE
            setOnClickListener { clickedView ->
                onLastNameIconClick(clickedView, lastName)
            }
        }
        return buildDisplayName(firstName, lastName)
    }

    private fun canEditProfile(profile: MailboxProfile): Boolean {
        return VisibilityController.ALL.isEnabled(accountManagerWrapper, profile.login) &&
                commonDataManager.hasFeatureForLogin(profile.login, MailFeature.httpOnlyFive)
    }

    private fun bindProfileView(v: View, profile: MailboxProfile, isAvatarEditable: Boolean, isNameEditable: Boolean) {
        val email = profile.login
        v.findViewById<TextView>(R.id.account_email).apply { text = email }
        v.findViewById<View>(R.id.account_details).apply {
            // A row uses the secondary background only when neither the avatar nor the names can
            // be edited.
            setBackgroundColor(ContextCompat.getColor(context, if (!isAvatarEditable && !isNameEditable) {
                R.color.bg_secondary
            } else {
                R.color.bg
            }))
        }
        val fullName = bindNameFields(v, profile, isNameEditable)
        v.findViewById<ImageView>(R.id.account_avatar).apply {
            isEnabled = isAvatarEditable
            // The avatar is loaded by email, and the joined name from bindNameFields is passed
            // along to the download call.
            imageLoaderRepository.createAvatarLoader(email).downloadBitmap(BaseBitmapDownloadedCallback(this), fullName, null, false, null)
            // The click handler reads the profile back from this tag.
            tag = profile
            setOnClickListener { clickedView ->
                onAvatarIconClick(clickedView)
            }
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row is rebound in full, so any state from its previous profile is
        // overwritten. A new row is inflated without a parent.
        val view = convertView ?: inflater.inflate(R.layout.avatar_name_item, null)
        val profile = accounts[position]
        val canEditProfile = canEditProfile(profile)
        // Name editing is a stricter case of profile editing. If canEditProfile is false,
        // canEditName is false too.
        val canEditName = canEditProfile && !commonDataManager.isAccountAvailable(profile.login)
        bindProfileView(view, profile, canEditProfile, canEditName)
        return view
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh the list after replacing it.
     */
    fun setAccounts(accountsToSet: List<MailboxProfile>) {
        this.accounts.clear()
        this.accounts.addAll(accountsToSet)
    }

    private fun onFirstNameIconClick(clickedView: View, firstName: String?) {
        val callback = avatarClickedCallback
        callback?.let {
            // The tag was set to this row's profile in bindNameFields, so the cast matches what
            // was stored.
            val profile = clickedView.tag as MailboxProfile
            // Passes an empty string if the account has no stored first name.
            it.onFirstNameEdited(profile, firstName ?: "")
        }
    }

    private fun onLastNameIconClick(clickedView: View, lastName: String?) {
        val callback = avatarClickedCallback
        callback?.let {
            val profile = clickedView.tag as MailboxProfile
            // Passes an empty string if the account has no stored last name.
            it.onLastNameEdited(profile, lastName ?: "")
        }
    }

    private fun onAvatarIconClick(clickedView: View) {
        val callback = avatarClickedCallback
        callback?.let {
            val profile = clickedView.tag as MailboxProfile
            it.onAvatarClicked(profile)
        }
    }

    override fun getCount(): Int {
        return accounts.size
    }

    override fun getItem(position: Int): Any {
        return accounts[position]
    }

    override fun getItemId(position: Int): Long {
        return 0L
    }

    fun setAvatarClickedCallback(avatarClickedCallback: AvatarClickedCallback?) {
        this.avatarClickedCallback = avatarClickedCallback
    }

    interface AvatarClickedCallback {
        fun onFirstNameEdited(profile: MailboxProfile, firstName: String)

        fun onLastNameEdited(profile: MailboxProfile, lastName: String)

        fun onAvatarClicked(profile: MailboxProfile)
    }
}
